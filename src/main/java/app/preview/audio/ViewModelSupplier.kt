/*
 * On each call, returns the activity's current ViewModel factory, store or creation extras,
 * untyped, for the caller to cast.
 */
package app.preview.audio

import com.cloud.sophon.android.android.activities.preview.audio.PreviewAudioActivity
import kotlin.jvm.internal.Lambda

// kind selects which of the activity's ViewModel defaults is supplied
class ViewModelSupplier(private val activity: PreviewAudioActivity, private val kind: Int) : Lambda<Any?>(
    0
), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                // Any kind other than 0 or 1 falls through to the creation extras.
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
