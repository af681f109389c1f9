/*
 * Creates a folder through ChannelRepository, then reloads whichever directory listing the view
 * model is showing. The request, its logging and the success check sit in an inner try whose
 * exceptions go to postError. The outer finally always clears createItemName on the state, whether
 * the request succeeded, failed or threw.
 */
package app.channel.actions

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import brinevan.BrineVanListChannelModel

internal class CreateDirectoryLambda(
    private val request: ChannelRequest,
    private val viewModel: Viewmodel,
) {
    suspend operator fun invoke() {
        try {
            try {
                val response = ChannelRepository.instance.createGroupFolder(
                    request,
                )

                JsonLogger.instance.logObjects(
                    "channelDirectoryCreate",
                    response,
                    request,
                )

                // A success code reloads the listing. With no selected item, the current directory
                // is refreshed; otherwise the selected item's folder is fetched by name, path and
                // id.
                if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                    val selected = this.viewModel.selectedItem
                    if (selected == null) {
                        this.viewModel.refreshCurrentDirectory()
                    } else {
                        // A null fileName, directoryPath or fileId on the selected item throws
                        // NullPointerException from !!, which the catch below reports through
                        // postError.
                        this.viewModel.fetchDirectory(
                            DirectoryListRequestDto(
                                null,
                                fileName = selected.fileName!!,
                                directoryPath = this.viewModel.selectedItem?.directoryPath!!,
                                fileId = this.viewModel.selectedItem?.fileId!!,
                            ),
                        )
                    }
                } else {
                    // A non-success code goes to postResult, and no reload happens.
                    this.viewModel.postResult(
                        response,
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this.viewModel.postError("Create folder", e)
            }
        } finally {
            // A state that is not BrineVanListChannelModel throws ClassCastException here,
            // outside the catch, so it reaches the caller.
            this.viewModel.state.value = (
                    this.viewModel.state.value as BrineVanListChannelModel
                    ).copy(
                createItemName = ""
            )
        }
    }
}
