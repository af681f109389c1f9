/*
 * When invoked, returns one of the activity's view-model parts chosen by kind: 0 the default
 * factory, 1 the store, any other value the creation extras.
 */
package app.preview.ppt

import com.cloud.sophon.android.android.activities.preview.ppt.PreviewPPTActivity

class ActivityViewModelLambda(
    private val activity: PreviewPPTActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0x00 -> activity.defaultViewModelProviderFactory
        0x01 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
