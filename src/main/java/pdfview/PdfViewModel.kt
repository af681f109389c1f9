package pdfview

/** The local document page of the PDF picker (LorbeRaActivity's local page). */
typealias PdfViewModel = lorbera.LorbeRaViewModel

/** One-shot effects of the local page that LorbeRaActivity collects. */
sealed class PdfSelectEffect {
    data class ShowToast(val message: String) : PdfSelectEffect()
    object PlayConsumptionCompleted : PdfSelectEffect()
    object FreeConsumptionCompleted : PdfSelectEffect()
}
