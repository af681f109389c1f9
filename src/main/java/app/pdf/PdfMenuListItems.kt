package app.pdf

import androidx.compose.foundation.lazy.LazyListScope
import app.compose.lists.GridListScreen

/**
 * The tools tab's list: the sections of [MainPdfModel.listItems] as grids; a tapped tool goes to
 * [viewModel] as NavigateToPdfMenu.
 */
fun MainPdfModel.pdfMenuListItems(viewModel: PdfMenuViewModel): LazyListScope.() -> Unit = {
    item {
        GridListScreen(listItems) { viewModel.onIntent(NavigateToPdfMenu(it.gridType)) }
    }
}
