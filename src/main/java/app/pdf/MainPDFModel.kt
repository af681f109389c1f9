package app.pdf

/**
 * The defaults give an idle, logged-out screen with no items and no ad.
 */
data class MainPDFModel(
    val isLoading: Boolean = false,
    val isLogin: Boolean = false,
    val listItems: List<PdfItem> = emptyList(),
    val isAdShow: Boolean = false
)
