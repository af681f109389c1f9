/*
 * Creates a group folder from a prepared request through the channel repository and logs the
 * request and result. On success it reloads whichever listing is open and shows a confirmation.
 * Any other response code goes to the view model's result handler, and exceptions go to its error
 * handler.
 */
package app.channel.detail

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import app.channel2.ChannelRepository
import app.log.JsonLogger

internal class CreateFolderAction(private val request: ChannelRequest, private val viewModel: DirectoryViewModel) {
    suspend fun run() {
        try {
            val result = ChannelRepository.getInstance().createGroupFolder(request)
            JsonLogger.getInstance().logObjects("channelDirectoryCreate", result, request)
            if (ResponseCode.fromCode(result.code) === ResponseCode.SUCCESS) {
                // A folder made in the move picker shows up in the picker's listing; any other
                // goes into the channel's list.
                if (viewModel.uiState.value.isSelectFilesMove) {
                    viewModel.loadDirectory(viewModel.currentRequest)
                } else {
                    viewModel.refreshChannelDirectory()
                }
                viewModel.showMessage(R.string.create_folder_success)
            } else viewModel.postResult(result)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Create folder", e)
        } finally {
            // This runs in finally, so the next create-folder dialog opens empty even after a
            // failed or thrown call.
            viewModel.updateDetailState { copy(createFolderDialogInitValue = "") }
        }
    }
}
