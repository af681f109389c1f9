/*
 * Sends the selected channel items to the repository's move call, with their ids split into
 * directory and file lists. On success it emits a navigation event that opens the returned parent
 * directory and highlights the returned files. Other codes go to the view model; exceptions are
 * only printed and logged.
 */
package app.search2

import app.channel2.ChannelRepository
import app.directory3.NavigateToDirectoryOperation
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.dto.DirectoryListDto

class LoadSharedFilesAction(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        try {
            val directories = ArrayList<String>()
            val files = ArrayList<String>()

            viewModel.state.value.selectDirectoryItems.forEach {
                // Each selected item lands in exactly one list by its isDirectory flag, so two
                // folders and one file give two dirIds and one fileId.
                if (it.isDirectory) directories.add(it.fileId) else files.add(it.fileId)
            }

            // This throws when channel info or its leader id is null, and the catch only logs, so
            // no error reaches the view model.
            val working = viewModel.state.value.channelInfo?.groupLeaderId!!
            val request = ChannelRequest(channelId = viewModel.state.value.channelInfo?.id,
                dirIds = directories, fileIds = files, groupLeaderId = working)

            val response = ChannelRepository.moveChannelDirectories(request)
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    val channelInfo = response.data
                    // A success response with no data emits no navigation event.
                    if (channelInfo != null) {
                        val fileIds = channelInfo.list.map { it.fileId }
                        val directoryIntent = DirectoryIntentItem(
                            stackId = null,
                            directoryId = channelInfo.dirParentId!!,
                            fileName = "Pack From Shared",
                            directoryPath = "/Pack From Shared",
                            highlightList = fileIds)
                        viewModel.eventChannel.emit(NavigateToDirectoryOperation(directoryIntent))
                    }
                }
                else -> viewModel.postResult(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JsonLogger.logObjects(e.toString())
        }
    }
}
