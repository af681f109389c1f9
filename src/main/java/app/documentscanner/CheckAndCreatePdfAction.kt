/*
 * Builds a PDF from the scanner's normal-view images on the IO dispatcher and, when conversion
 * reports success, hands the output path to the view model for saving. Failures other than
 * cancellation are posted through the view model, and the finally block clears the loading flag.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.pdf2.ImagesToPdf
import app.pdffiles.FileStorage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckAndCreatePdfAction(
    private val viewModel: DocumentScannerViewModel,
    private val scope: CoroutineScope
) {
    suspend fun invoke(){

        val state = viewModel.state
        var outputPath = ""
        try {

            // Only NORMAL items become pages, kept in list order; other view types are dropped.
            val imagePaths = state.value.showList.filter {
                it.viewType == DocumentScannerViewType.NORMAL
            }.map { it.imagePath }

            outputPath = FileStorage.getPdfFilePath(state.value.fileName)
            val isSuccess = withContext(Dispatchers.IO) {
                ImagesToPdf(ArrayList(imagePaths), outputPath).convert()
            }

            ServiceUtils.checkScope(scope)
            JsonLogger.logVerbose ("checkAndCreatePdf isSuccess = $isSuccess " + ",outputPath = $outputPath")
            // A false result starts no save and posts no error, so only the log records it.
            if (isSuccess){
                viewModel.startSaving(outputPath)
            }

        }catch (e : CancellationException){
            // Cancellation is rethrown so the coroutine stops instead of it being reported as an
            // error.
            throw e
        }catch (e : Exception){
            e.printStackTrace()
            viewModel.postError("Verification Send",e)
        }finally {
            ServiceUtils.checkScope(scope)
            JsonLogger.logDebug ("checkAndCreatePdf finally")
            state.value= state.value.copy(isLoading = false)
        }



    }
}
