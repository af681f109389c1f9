/*
 * Renames a listed item in the current channel. It builds a request keyed on the item's id and
 * picks the folder or file rename call. It then logs the request and result, and on success shows
 * a toast and refreshes the channel's directory list. Failure codes go to the view model's result
 * handler, and exceptions go to its error handler. The rename dialog is hidden on success and
 * again in the finally block, so it closes on every outcome.
 */
package app.channel.detail

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import app.channel2.ChannelRepository
import app.log.JsonLogger

internal class RenameDirectoryAction(
    private val item: DirectoryListViewItem,
    private val viewModel: DirectoryViewModel,
    private val newName: String,
) {
    suspend fun run() {
        try {
            val request: ChannelRequest
            val result: BaseResult<*>
            // A directory's id goes as dirId through renameGroupFolder (directory rename), a file's
            // as fileId through renameGroupFile. Both send the channel id and the new name.
            if (item.isDirectory) {
                request = ChannelRequest(
                    dirId = item.fileId,
                    channelId = viewModel.uiState.value.channelInfo!!.id,
                    newName = newName,
                )
                result = ChannelRepository.getInstance().renameGroupFolder(request)
            } else {
                request = ChannelRequest(
                    fileId = item.fileId,
                    channelId = viewModel.uiState.value.channelInfo!!.id,
                    newName = newName,
                )
                result = ChannelRepository.getInstance().renameGroupFile(request)
            }
            JsonLogger.getInstance().logObjects("channelDirectoryRename", request, result)
            if (ResponseCode.fromCode(result.code) === ResponseCode.SUCCESS) {
                viewModel.showToast(R.string.rename_successful, ToastIconType.SUCCESS)
                viewModel.updateDetailState { copy(isShowRenameFileDialog = false) }
                viewModel.refreshChannelDirectory()
            } else {
                viewModel.postResult(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Rename", e)
        } finally {
            viewModel.updateDetailState { copy(isShowRenameFileDialog = false) }
        }
    }
}
