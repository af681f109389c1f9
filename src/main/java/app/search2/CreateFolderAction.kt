/*
 * Creates a group folder through the channel repository and logs the response with the request. On
 * success it reloads the selected item's directory, or refreshes the whole view when nothing is
 * selected. Other codes and exceptions go to the view model, and the operation-loading flag is
 * always cleared afterwards.
 */
package app.search2

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto

class CreateFolderAction(private val request: ChannelRequest, private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        try {
            val response = ChannelRepository.createGroupFolder(request)
            JsonLogger.logObjects("channelDirectoryCreate", response, request)

            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    val item = viewModel.selectedItem
                    if (item == null) viewModel.refresh() else {
                        // If the selected item lacks a name, path or id, the !! assertions throw,
                        // and the catch below reports that as a create-folder error.
                        val directoryRequest = DirectoryListRequestDto(
                            null, item.fileName!!, item.directoryPath!!, item.fileId!!
                        )
                        viewModel.loadDirectory(directoryRequest)
                    }
                }
                else -> viewModel.postResult(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Create folder", e)
        } finally {
            viewModel.state.value = viewModel.state.value.copy(isOperationLoading = false)
        }
    }
}
