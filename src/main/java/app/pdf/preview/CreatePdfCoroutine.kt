/*
 * Builds one PDF from the preview's page images and queues it for upload, working on the
 * PdfPreviewViewModel's state. It reads the fragment bitmap paths and the target file path from
 * state, runs the conversion on the IO dispatcher, and passes the output path to addToUploadQueue
 * only when the conversion reports success. Errors go to postError, and the finally block clears
 * the loading flag whatever the outcome, including cancellation.
 */
package app.pdf.preview

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.JsonLogger
import app.pdf2.ImagesToPdf
import app.pdffiles.FileStorage

class CreatePdfCoroutine(val viewModel: PdfPreviewViewModel) {

    suspend operator fun invoke() {
        viewModel.run {
            try {
                val inputPaths = state.value.pdfFragFileList.map { it.fragBitmapPath }
                val outputPath =
                    FileStorage.getPdfFilePath(state.value.currentFileDirName)

                // 生成 PDF 文档
                val isSuccess = withContext(Dispatchers.IO) {
                    ImagesToPdf(ArrayList(inputPaths), outputPath).convert()
                }

                JsonLogger.logVerbose("checkAndCreatePdf isSuccess = $isSuccess ,outputPath = $outputPath")

                if (isSuccess) {
                    // 添加到上传队列
                    addToUploadQueue(outputPath)
                }
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so the broad Exception catch below cannot swallow it
                // and leave the coroutine running as if nothing stopped it.
                throw ex
            } catch (ex: Exception) {
                ex.printStackTrace()
                postError("Verification Send", ex)
            } finally {
                state.value = state.value.copy(isLoading = false)
            }
        }
    }

}
