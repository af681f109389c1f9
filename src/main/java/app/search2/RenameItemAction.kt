/*
 * Renames a channel item, using the folder or file rename call according to the item's isDirectory
 * flag, and logs the request with the response. Success shows a toast and refreshes the view.
 * Other codes and exceptions are reported through the view model.
 */
package app.search2

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

class RenameItemAction(private val item: DirectoryListViewItem, private val viewModel: SearchViewModel, private val newName: String) {
    suspend operator fun invoke() {
        try {
            val fileId = item.fileId
            // This throws if channel info is null; the catch reports it as a rename error and the
            // finally block still runs.
            val groupId = viewModel.state.value.channelInfo!!.id
            // Directories and files carry their id in different request fields
            val requestDto = if (item.isDirectory) {
                ChannelRequest(channelId = groupId, dirId = fileId, newName = newName)
            } else {
                ChannelRequest(channelId = groupId, newName = newName, fileId = fileId)
            }

            // This repeats the isDirectory check used to build the request, so the id field that
            // is sent always matches the endpoint that is called.
            val response = if (item.isDirectory)
                ChannelRepository.renameGroupFolder(requestDto)
            else ChannelRepository.renameGroupFile(requestDto)

            JsonLogger.logObjects("channelDirectoryRename", requestDto, response)

            // Any code that maps to something other than SUCCESS is passed to postResult.
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    viewModel.showToast(R.string.rename_successful, ToastIconType.SUCCESS)
                    viewModel.state.value = viewModel.state.value.copy(isShowRenameFileDialog = false)
                    viewModel.refresh()
                }
                else -> viewModel.postResult(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Rename", e)
        } finally {
            // Closes the rename dialog after every outcome, including failure responses
            // and exceptions.
            viewModel.state.value = viewModel.state.value.copy(isShowRenameFileDialog = false)
        }
    }

}
