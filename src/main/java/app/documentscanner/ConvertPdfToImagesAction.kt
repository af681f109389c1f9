/*
 * Creates a fixed "PdfToImages" directory, then a child under it named from the file name and
 * current time, and queues the normal-view images for upload into that child. A failed or blank
 * response at either step goes to postResult and ends the call. Thrown exceptions post an error
 * and log a failure event. In every one of these cases the finally block clears the loading flag.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryCreateResultDto
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import analytics.AnalyticsTracker
import app.download.DirectoryRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ConvertPdfToImagesAction(
    private val viewModel: DocumentScannerViewModel,
    private val scope: CoroutineScope
) {
    suspend fun invoke(){
        val state = viewModel.state
        var imagePaths: List<String> = listOf()
        try {
            // Only the image paths of NORMAL-view items are queued for upload.
            imagePaths = state.value.showList.filter {
                it.viewType == DocumentScannerViewType.NORMAL
            }.map { it.imagePath }
            val output = DirectoryRepository.createDirectory(
                DirectoryCreateRequestDto(
                    "PdfToImages",
                    "",
                    ""
                )
            )
            // A non-success code ends the call, but the whole response still goes to the view
            // model, and the finally block still runs.
            if (ResponseCode.Companion.fromCode(output.code) != ResponseCode.SUCCESS) {
                viewModel.postResult(output)
                return@invoke
            }

            // A success code with a null or blank id is also treated as a failure and posts the
            // same response.
            val tempId = (output.data as DirectoryCreateResultDto?)?.directoryId
            if (tempId.isNullOrBlank()) {
                viewModel.postResult(output)

                return@invoke
            }
            val fileName = viewModel.uiState.value.fileName
            // Falls back to "document" when the date cannot be formatted
            val timeStamp = try {
                // The pattern gives month-day-year_hour-minute, so a file named "scan" yields
                // "scan_to_images_" followed by that stamp.
                SimpleDateFormat("MM-dd-yyyy_HH-mm", Locale.getDefault()).format(Date())
            } catch (e: Exception) {
                "document"
            }
            // The child is created under the parent's id, so each conversion gets its own folder,
            // distinct to the minute.
            val outputTemp = DirectoryRepository.createDirectory(
                DirectoryCreateRequestDto(
                    "${fileName}_to_images_$timeStamp",
                    "",
                    tempId
                )
            )
            if (ResponseCode.Companion.fromCode(outputTemp.code) != ResponseCode.SUCCESS){
                viewModel.postResult(outputTemp)
                return@invoke
            }

            val directoryId = (outputTemp.data as DirectoryCreateResultDto?)?.directoryId
            if (directoryId.isNullOrBlank()) {
                viewModel.postResult(outputTemp)

                return@invoke
            }

            // Only the directory id is filled in the stack result; the other fields are empty
            // strings or false.
            val dto = AddTaskToUploadItem(
                imagePaths,
                DirectoryStackListResultDto("", "", "", directoryId, "", "", false)
            )

            AnalyticsTracker.logEvent("pdf_image_conversion_sueecss", mapOf("content" to ""))

            // The emit runs in a new Main-dispatcher scope rather than in the given one, so the
            // given scope's cancellation does not stop it, and this method does not wait for it.
            CoroutineScope(Dispatchers.Main).launch {
                EmitAddTaskToUploadItem(viewModel, dto).emitItem()
            }

        }catch (e : Exception){
            e.printStackTrace()
            viewModel.postError("Verification Send",e)
            AnalyticsTracker.logEvent("pdf_image_conversion_fail", mapOf("content" to ""))
        }finally {
            ServiceUtils.checkScope(scope)
            JsonLogger.logDebug ("checkAndCreatePdf finally")
            state.value= state.value.copy(isLoading = false)
        }



    }
}
