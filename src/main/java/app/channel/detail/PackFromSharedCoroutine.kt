package app.channel.detail

import app.channel2.ChannelRepository
import app.directory3.NavigateToDirectoryOperation2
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
            // Loading is turned on before the request and off once it returns, before the result
            // is checked.
            viewModel.onSetIsLoading(true)
            // Only the channel, selection and group leader are sent along
            val result = ChannelRepository.instance.moveChannelDirectories(
                ChannelRequest(
                    channelId = channelRequest.channelId,
                    dirIds = channelRequest.dirIds,
                    fileIds = channelRequest.fileIds,
                    groupLeaderId = channelRequest.groupLeaderId
                )
            )
            viewModel.onSetIsLoading(false)
            // Any code other than SUCCESS goes to the view model's shared result handling.
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val data = result.data
                // A success with null data navigates nowhere.
                if (data != null) {
                    // The file ids from the returned list become the selection in the target
                    // directory.
                    val list = data.list.map { it.fileId }
                    // dirParentId must be non-null here; otherwise the !! throws and the catch
                    // below only logs it.
                    val intentItem = DirectoryIntentItem(
                        name = "Pack From Shared",
                        displayPath = "/Pack From Shared",
                        parentId = result.data?.dirParentId!!,
                        selectedFileIds = list
                    )
                    viewModel.handleOperation(NavigateToDirectoryOperation2(intentItem))
                }
            } else {
                viewModel.handleBaseResultOnMain(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JsonLogger.instance.logObjects("$e")
        }
    }
}
