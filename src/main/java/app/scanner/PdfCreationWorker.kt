/*
 * Converts the image paths in the view model's show list into one PDF on the IO dispatcher and,
 * when conversion reports success, hands the output path to recognition; exceptions are reported
 * and loading is cleared either way.
 */
package app.scanner

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.pdf2.ImagesToPdf
import app.pdffiles.FileStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfCreationWorker(private val viewModel: DocumentRecognizedViewModel) {

    suspend fun createPdf(scope: CoroutineScope) {
        try {
            val showList = viewModel.uiState.value.showList
            val imagesList = showList.map { it.imagePath }
            val outputPath = FileStorage.getPdfFilePathBackup(viewModel.uiState.value.fileName)
            // The conversion's Boolean result alone decides whether recognition starts; a false
            // result is only logged.
            val isSuccess = withContext(Dispatchers.IO) {
                ImagesToPdf(ArrayList(imagesList), outputPath).convert()
            }
            ServiceUtils.checkScope(scope)
            JsonLogger.logVerbose("checkAndCreatePdf isSuccess = $isSuccess ,outputPath = $outputPath")
            if (isSuccess) {
                viewModel.startRecognition(outputPath)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.reportError("Verification Send", e)
        } finally {
            ServiceUtils.checkScope(scope)
            // In finally, so isLoading clears after success, a false result or a caught exception.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }


}
