/*
 * Renames a channel item, calling the folder or file endpoint depending on whether the item is a
 * directory, then logs the request and response together. Both branches take the channel id from
 * the current BrineVanListChannelModel state, so that state must already hold channelInfo. On
 * success a toast is shown and the listing is refreshed; otherwise the response goes to
 * postResult. The finally block always clears isLoading and hides the rename dialog, including
 * after an exception reported by postError.
 */
package app.channel.actions

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import brinevan.BrineVanListChannelModel

internal class RenameItemLambda(
    private val item: DirectoryListViewItem,
    private val viewModel: Viewmodel,
    private val newName: String,
) {
    suspend operator fun invoke() {
        try {
            try {
                // Each branch yields a request/response Pair, destructured here so the logging and
                // code check below serve both cases.
                val (request, response) = if (this.item.isDirectory) {
                    val request = ChannelRequest(
                        channelId = (this.viewModel.state.value as BrineVanListChannelModel).channelInfo!!.id,
                        fileId = this.item.fileId,
                        fileName = this.newName
                    )
                    val response = ChannelRepository.instance.renameGroupFolder(
                        request
                    )
                    request to response
                } else {
                    // Files send the item's id as rootFileId rather than fileId, unlike the
                    // directory branch.
                    val request = ChannelRequest(
                        channelId = (this.viewModel.state.value as BrineVanListChannelModel).channelInfo!!.id,
                        fileName = this.newName,
                        rootFileId = this.item.fileId
                    )
                    val response = ChannelRepository.instance.renameGroupFile(
                        request
                    )
                    request to response
                }

                JsonLogger.instance.logObjects(
                    "channelDirectoryRename",
                    request,
                    response,
                )

                if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                    this.viewModel.showToast(
                        R.string.rename_successful,
                        ToastIconType.SUCCESS
                    )
                    // The dialog is closed before refreshCurrentDirectory runs. The finally block
                    // sets the same flag again so failure paths close it too.
                    this.viewModel.state.value = (
                            this.viewModel.state.value as BrineVanListChannelModel
                            ).copy(showRenameDialog = false)
                    this.viewModel.refreshCurrentDirectory()
                } else {
                    this.viewModel.postResult(
                        response,
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this.viewModel.postError("Rename", e)
            }
        } finally {
            this.viewModel.state.value = (
                    this.viewModel.state.value as BrineVanListChannelModel
                    ).copy(
                isLoading = false,
                showRenameDialog = false
            )
        }
    }
}
