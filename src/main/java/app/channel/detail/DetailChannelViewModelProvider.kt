/*
 * Hands back one of the activity's view model pieces by kind: 0 gives the factory, 1 gives the
 * store, and any other number gives the creation extras.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity

internal class DetailChannelViewModelProvider(
    private val activity: DetailChannelActivity,
    private val kind: Int
) {
    /**
     * The result is typed Any, so callers must cast it to the kind they asked for.
     */
    operator fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
