/*
 * Moves the selected channel entries into the directory held in viewModel.directoryRequest.
 * Folders and other items are sent as separate repository calls. Each successful call shows a move
 * message and refreshes, and a failed response goes to postResult.
 */
package app.search2

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

class MoveChannelItemsJob(private val viewModel: SearchViewModel) {
    suspend fun run() {
        // Only the error type is reset. Unlike the delete job, loading and selection are left
        // unchanged before and after the move.
        viewModel.updateSearchState {
            copy(
                errorType = ScreenErrorType.NONE,
            )
        }
        try {
            val directoryList = mutableListOf<String>()
            val fileIdList = mutableListOf<String>()
            for (item in viewModel.state.value.selectDirectoryItems) {
                if (item.isDirectory) {
                    directoryList.add(item.fileId)
                } else {
                    fileIdList.add(item.fileId)
                }
            }
            if (directoryList.isNotEmpty()) {
                // For folders, dstDirId stays null when there is no directoryRequest, while the
                // file request below falls back to an empty string.
                val request = ChannelRequest(
                    channelId = viewModel.state.value.channelInfo!!.id,
                    dstDirId = viewModel.directoryRequest?.directoryId,
                    srcDirIds = directoryList,
                )
                val result = ChannelRepository.instance.moveGroupFolder(request)
                JsonLogger.instance.logObjects("channelRentaFen", request, result)
                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                    viewModel.showMessage(R.string.move_successful)
                    viewModel.refresh()
                } else {
                    viewModel.postResult(result)
                }
            }
            // Runs regardless of the folder result. With one folder and two files, two requests
            // are sent and each reports separately.
            if (fileIdList.isNotEmpty()) {
                val request = ChannelRequest(
                    channelId = viewModel.state.value.channelInfo!!.id,
                    srcFileIds = fileIdList,
                    dstDirId = viewModel.directoryRequest?.directoryId ?: "",
                )
                val result = ChannelRepository.instance.moveGroupFile(request)
                JsonLogger.instance.logObjects("channelFileMove", request, result)
                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                    viewModel.refresh()
                    viewModel.showMessage(R.string.move_successful)
                } else {
                    viewModel.postResult(result)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Besides the stack trace, the exception text is written through JsonLogger, and the
            // user sees no message.
            JsonLogger.instance.logObjects(e.toString())
        }
    }
}
