/*
 * Picks one of three view-model values from the activity, chosen by kind, and returns it as a ()
 * -> Any function.
 */
package app.preview.file

import com.cloud.sophon.android.android.activities.preview.file.PreviewFileActivity

internal class ViewModelLookup(
    private val activity: PreviewFileActivity,
    private val kind: Int, // 0 = defaultViewModelProviderFactory, 1 = viewModelStore, else defaultViewModelCreationExtras
) : () -> Any {
    /**
     * Any kind other than 0 or 1 returns the creation extras; for example, 2 or -1 both do.
     */
    override operator fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
