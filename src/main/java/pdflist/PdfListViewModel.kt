package pdflist

/** The remote document list of the PDF picker (LorbeRaActivity's list page). */
typealias PdfListViewModel = app.lorbera.LorbeRaViewModel

/** One-shot effects of the list page that LorbeRaActivity collects. */
sealed class PdfSelectListEffect {
    data class ShowToast(val message: String) : PdfSelectListEffect()
    object PlayConsumptionCompletedFromDb : PdfSelectListEffect()
    object FreeConsumptionCompletedFromDb : PdfSelectListEffect()
}
