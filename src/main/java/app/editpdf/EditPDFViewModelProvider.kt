package app.editpdf

import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity

// Supplies factory, store or creation extras of the activity, chosen by index
class EditPDFViewModelProvider(
    private val activity: EditPDFActivity,
    private val index: Int
) : Function0<Any> {
    /**
     * Indices 0 and 3 give the same value, as do 1 and 4; any other index, negative included, gets
     * creation extras.
     */
    override fun invoke(): Any = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
