/*
 * Draws one pager page of the scanner: the page's entry in the model's showList shows either an
 * add button or a full-size image.
 */
package app.documentscanner

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.image.loadImage
import app.scanner.ui.addButton
import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType

@Composable
fun PagerScope.DocumentPageContent(
    viewModel: DocumentScannerViewModel,
    modelState: State<DocumentScannerModel>,
    page: Int
) {

    // The page must lie within showList, or this lookup throws.
    val item =
        modelState.value.showList[page]

    if (item.viewType == DocumentScannerViewType.ADD) {

        // Keyed on viewModel, remember keeps one handler across recompositions and builds a new
        // one only when the view model changes.
        val handler: () -> Unit =
            remember(viewModel) { EventDispatcher(viewModel, 8) }

        addButton(handler)
    } else {

        val modifierResult: Modifier = Modifier.fillMaxSize()

        // The page index goes into the description, so page 3 reads "Image 3".
        loadImage(item.imagePath, "Image $page", modifierResult)
    }
}
