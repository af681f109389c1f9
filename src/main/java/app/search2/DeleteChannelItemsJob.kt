/*
 * Deletes the selected channel entries in up to two repository calls: selected directories go to
 * deleteGroupFolder and all other items go to deleteGroupFile. Each call that succeeds refreshes
 * the view model and shows a message, and a failed response is passed to postResult. Loading and
 * selection state are reset at the end whatever happens.
 */
package app.search2

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

class DeleteChannelItemsJob(private val viewModel: SearchViewModel) {
    suspend fun run() {
        // Marks loading and clears any earlier error before the requests, so a stale error screen
        // does not stay up during the delete.
        viewModel.updateSearchState {
            copy(
                isLoading = true,
                errorType = ScreenErrorType.NONE,
            )
        }
        try {
            val directoryIdList = mutableListOf<String>()
            val directoryIdListNotMove = mutableListOf<String>()
            // Splits the selection by isDirectory. For example, two folders and one file give
            // directoryIdList two IDs and directoryIdListNotMove one.
            for (item in viewModel.state.value.selectDirectoryItems) {
                if (item.isDirectory) {
                    directoryIdList.add(item.fileId)
                } else {
                    directoryIdListNotMove.add(item.fileId)
                }
            }
            if (directoryIdList.isNotEmpty()) {
                // If channelInfo is null, the !! throws, the catch prints the exception, and
                // finally still resets state.
                val directoyrRequest = ChannelRequest(
                    channelId = viewModel.state.value.channelInfo!!.id,
                    dirIds = directoryIdList,
                )
                val result = ChannelRepository.instance.deleteGroupFolder(directoyrRequest)
                JsonLogger.instance.logObjects(
                    "channelDirectoryDelete",
                    directoyrRequest,
                    result,
                )
                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                    viewModel.refresh()
                    viewModel.showMessage(R.string.delete_successful)
                } else {
                    viewModel.postResult(result)
                }
            }
            // Runs even if the folder delete failed, so a mixed selection can end with files
            // deleted but folders kept.
            if (directoryIdListNotMove.isNotEmpty()) {
                val request = ChannelRequest(
                    channelId = viewModel.state.value.channelInfo!!.id,
                    fileIds = directoryIdListNotMove,
                )
                val result = ChannelRepository.instance.deleteGroupFile(request)
                JsonLogger.instance.logObjects("channelFileDelete", request, result)
                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                    viewModel.showMessage(R.string.delete_successful)
                    viewModel.refresh()
                } else {
                    viewModel.postResult(result)
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed here, so no message reaches the user.
            e.printStackTrace()
        } finally {
            // The selection is cleared and the top operation dialog is closed even when a delete
            // fails.
            viewModel.updateSearchState {
                copy(
                    isLoading = false,
                    selectDirectoryItems = mutableListOf(),
                    isShowDirectoryOperationDialogTop = false,
                )
            }
        }
    }
}
