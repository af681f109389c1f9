/*
 * Supplies one of the activity's view-model lookups on demand: kind 0 gives the factory, 1 the
 * store, and any other value the creation extras.
 */
package app.channel.preview

import com.cloud.sophon.android.android.activities.channel.detail.preview.audio.PreviewAudioChannelActivity

class ActivityViewModelSource(
    private val activity: PreviewAudioChannelActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
