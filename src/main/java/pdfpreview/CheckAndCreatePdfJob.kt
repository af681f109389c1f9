/*
 * Merges the preview's fragment images into a single PDF and hands the result to the view model
 * for upload. The image paths and output directory come from the current UI state, conversion runs
 * on the IO dispatcher, and the loading flag is cleared whatever the outcome.
 */
package pdfpreview

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.pdf2.ImagesToPdf
import app.pdffiles.FileStorage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查并创建PDF文件任务
 * 将多张图片合成为PDF文件
 */
internal class CheckAndCreatePdfJob(
    private val scope: CoroutineScope,
    private val viewModel: PdfPreviewViewModel
) {
    suspend fun run() {
        try {
            // Page order in the PDF follows the order of pdfFragFileList at the moment run is
            // called.
            val filePath = viewModel.uiState.value.pdfFragFileList.map { it.fragBitmapPath }
            val outputPath = FileStorage.getPdfFilePath(viewModel.uiState.value.currentFileDirName)
            val isSuccess = withContext(Dispatchers.IO) {
                ImagesToPdf(ArrayList(filePath), outputPath).convert()
            }
            ServiceUtils.tagOf(scope)
            JsonLogger.logVerbose("checkAndCreatePdf isSuccess = $isSuccess ,outputPath = $outputPath")
            if (isSuccess) {
                // Upload starts only on a true result; a false result is only logged, and no error
                // is posted.
                viewModel.uploadPdf(outputPath)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported through
            // postError.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Verification Send", e)
        } finally {
            ServiceUtils.tagOf(scope)
            // Runs on success, failure and cancellation alike, so isLoading never stays true after
            // the job ends.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
