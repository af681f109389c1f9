/*
 * Moves the selected directories and files of a channel through the repository, keeping isTake set
 * in the detail state while the call runs. On a success code with data, it builds a directory
 * intent for the returned parent directory and emits a navigation event that highlights the moved
 * files. A non-success code goes to postResult instead. Any exception clears isTake, is logged and
 * is reported through postError.
 */
package app.channel.detail

import app.channel2.ChannelRepository
import app.directory3.NavigateToDirectoryOperation
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

class PackFromSharedCoroutine(
    private val viewModel: DirectoryViewModel,
    private val channelRequest: ChannelRequest
) {
    suspend operator fun invoke() {
        try {
            // isTake stays true until the repository call returns or throws, and both paths below
            // reset it.
            viewModel.updateDetailState { copy(isTake = true) }
            // Only the channel, selection and group leader are sent along
            val result = ChannelRepository.instance.moveChannelDirectories(
                ChannelRequest(
                    channelId = channelRequest.channelId,
                    dirIds = channelRequest.dirIds,
                    fileIds = channelRequest.fileIds,
                    groupLeaderId = channelRequest.groupLeaderId
                )
            )
            viewModel.updateDetailState { copy(isTake = false) }
            // A success code with null data emits nothing.
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val data = result.data
                if (data != null) {
                    // The file ids of the returned items become the highlight list of the target
                    // directory.
                    val list = data.list.map { it.fileId }
                    // dirParentId must be non-null here; otherwise the !! throws and the catch
                    // below logs and reports it.
                    val intentItem = DirectoryIntentItem(
                        stackId = null,
                        fileName = "Pack From Shared",
                        directoryPath = "/Pack From Shared",
                        directoryId = data.dirParentId!!,
                        highlightList = list
                    )
                    viewModel.eventChannel.emit(NavigateToDirectoryOperation(intentItem))
                }
            } else {
                viewModel.postResult(result)
            }
        } catch (e: Exception) {
            viewModel.updateDetailState { copy(isTake = false) }
            e.printStackTrace()
            JsonLogger.instance.logObjects("$e")
            viewModel.postError("Save", e)
        }
    }
}
