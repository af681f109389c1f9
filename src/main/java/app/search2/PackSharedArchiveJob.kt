/*
 * Sends an archive request for the first selected item, keyed by the channel's groupLeaderId. On
 * SUCCESS it emits a NavigateToDirectoryOperation that opens the returned parent directory with
 * the returned file highlighted. Non-success codes go to postResult, while exceptions are only
 * printed, so no error state is set.
 */
package app.search2

import app.channel2.ChannelRepository
import app.directory3.NavigateToDirectoryOperation
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

internal class PackSharedArchiveJob(
    private val viewModel: SearchViewModel,
) {
    suspend fun run() {
        try {
            // The list is a copy, but its items are the objects held in state, so overwriting
            // fileId with channelFileId also changes them there.
            val items = viewModel.state.value.selectDirectoryItems.toMutableList()
            for (item in items) {
                item.fileId = item.channelFileId!!
            }

            val channelGroupId = viewModel.state.value.channelInfo!!.groupLeaderId
            // Only the first item is sent; an empty selection throws here and is swallowed by the
            // catch block.
            val fileId = items[0].fileId

            val channelRequest = ChannelRequest()
            channelRequest.groupLeaderId = channelGroupId
            channelRequest.fileId = fileId
            channelRequest.dstDirId = ""

            val result =
                ChannelRepository.instance.archiveGroupFiles(channelRequest)
            JsonLogger.instance.logObjects("getCdDirectoryTransferArchive", result, channelRequest)

            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val fileIds = ArrayList<String>()
                fileIds.add(result.data!!.fileId!!)

                val directoryIntentItem = DirectoryIntentItem(
                    stackId = null,
                    fileName = "Pack From Shared",
                    directoryId = result.data?.dirParentId!!,
                    directoryPath = "/Pack From Shared",
                    highlightList = fileIds
                )
                viewModel.eventChannel.emit(NavigateToDirectoryOperation(directoryIntentItem))
            } else {
                viewModel.postResult(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
