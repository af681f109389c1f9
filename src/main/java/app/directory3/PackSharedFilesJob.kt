/*
 * Asks ChannelRepository to archive the source directory into the target directory and logs the
 * response together with the request. A success code emits a navigation to the directory operation
 * screen, which opens the result's parent directory and highlights the new file id. Any other code
 * clears the stored request and hands the response to postResult. Every exception is printed and
 * logged, not rethrown; this includes a missing file id or parent id in the result.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult
import app.channel2.ChannelRepository
import app.log.JsonLogger

class PackSharedFilesJob(
    private val sourceId: String,
    private val targetId: String,
    private val viewModel: DirectoryViewModel,
) {
    /**
     * Kept as a field so the logger can record it with the response. It is set back to null on a
     * non-success code.
     */
    private var request: ChannelRequest? = null

    suspend fun run() {
        try {
            request = ChannelRequest(
                srcDirIds = listOf(sourceId),
                dstDirId = targetId,
                password = ""
            )
            val response = ChannelRepository.archiveGroupFiles(
                request = request!!
            )

            JsonLogger.instance.logObjects("getCdDirectoryTransferArchive", response, request)

            val responseCode = ResponseCode.fromCode(response.code)

            if (responseCode == ResponseCode.SUCCESS) {
                viewModel.eventChannel.emit(
                    NavigateToDirectoryOperation(
                        item = DirectoryIntentItem(
                            highlightList = arrayListOf((response.data as ChannelResult?)!!.fileId!!),
                            stackId = null,
                            fileName = "Pack From Shared",
                            directoryPath = "/Pack From Shared",
                            directoryId = (response.data as ChannelResult?)?.dirParentId!!,
                        )
                    )
                )
            } else {
                request = null

                viewModel.postResult(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()

            JsonLogger.instance.logObjects(
                e.toString()
            )
        }
    }
}
