package app.pdf.preview

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the signature image at [path] and adds it to the signatures that can be placed on the pages.
 * A file that can't be decoded adds nothing.
 */
suspend fun AddBitmapToPagesLambda(path: String, viewModel: PdfPreviewViewModel) {
    val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) } ?: return
    viewModel.state.value = viewModel.state.value.copy(eSignItems = viewModel.state.value.eSignItems + bitmap)
}
