/*
 * Supplies one of the preview activity's view-model providers when invoked, so each provider is
 * read from the activity only at call time.
 */
package app.pdf.preview

import com.cloud.sophon.android.android.activities.preview.pdf.PreviewPDFActivity

class ActivityViewModelLambda(
    private val activity: PreviewPDFActivity,
    private val kind: Int
) : () -> Any {
    // 0: factory, 1: store, else: creation extras
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
