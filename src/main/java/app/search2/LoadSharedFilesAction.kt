package app.search2

import app.channel2.ChannelRepository
import app.directory3.NavigateToDirectoryOperation2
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

            // Selected items are split by kind into separate directory and file id lists.
            viewModel.getUiState().value.getSelectDirectoryItems().forEach {
                if (it.isDirectory) directories.add(it.getFileId()) else files.add(it.getFileId())
            }

            // Missing channel info or leader id throws here; the catch below only logs it.
            val working = viewModel.getState().value.getChannelInfo()?.getGroupLeaderId()!!
            val request = ChannelRequest(groupId = viewModel.getState().value.getChannelInfo()?.getId(),
                directoryIds = directories, fileIds = files, groupLeaderId = working)

            val response = ChannelRepository.moveChannelDirectories(request)
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    // With null data nothing navigates and no result is shown.
                    val channelInfo = response.getData() as DirectoryListDto?
                    if (channelInfo != null) {
                        val fileIds = channelInfo.getList().map { it.getFileId() }
                        val directoryIntent = DirectoryIntentItem()
                        // The parent directory id must be present; a null throws and is only
                        // logged.
                        directoryIntent.setWorkingId(channelInfo.getDirParentId()!!)
                        directoryIntent.setLabel("Pack From Shared")
                        directoryIntent.setTitle("/Pack From Shared")
                        // Ids of the returned items become the selected files in the target
                        // directory.
                        directoryIntent.setSelectedFileIds(fileIds)
                        viewModel.handleIntent(NavigateToDirectoryOperation2(directoryIntent))
                    }
                }
                else -> viewModel.handleBaseResultOnMain(response)
            }
        } catch (e: Exception) {
            // Errors are logged only; the user gets no error message.
            e.printStackTrace()
            JsonLogger.logObjects(e.toString())
        }
    }
}
