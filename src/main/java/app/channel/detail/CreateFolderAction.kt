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
                // With no selected item there is no folder to reload, so the channel is exited.
                // Otherwise the selected folder is listed again. A null name, path or id there
                // throws and is reported through postError.
                if (viewModel.selectedItem == null) {
                    viewModel.exitChannel()
                } else {
                    viewModel.loadDirectory(
                        DirectoryListRequestDto(
                            null,
                            viewModel.selectedItem?.fileName!!,
                            viewModel.selectedItem?.directoryPath!!, viewModel.selectedItem?.fileId!!
                        )
                    )
                }
                viewModel.postValue(R.string.create_folder_success)
            } else viewModel.postResult(result)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Create folder", e)
        } finally {
            // This runs on success, on an error result and on an exception alike, so the folder
            // name field is always emptied.
            viewModel.uiState.value = viewModel.uiState.value.copy(newFolderName = "")
        }
    }
}
