package app.channel.detail

import app.channel2.ChannelRepository
import app.directory3.NavigateToDirectoryOperation2
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult

class PackSharedFilesLambda(private val viewModel: DirectoryViewModel) {
  suspend operator fun invoke() {
    try {
      var selectItems = viewModel.uiState.selectDirectoryItems.toMutableList()
      // Requests against the channel use the channel-side file ids
      for (item in selectItems) {
        // toMutableList copies only the list, so this overwrites fileId on the items held in
        // uiState too. A null channelFileId throws here.
        item.fileId = item.channelFileId!!
      }
      // Only the first selected item is sent; an empty selection throws here and is caught below.
      val request =
        ChannelRequest(
          groupId = viewModel.uiState.channelInfo!!.groupLeaderId,
          folderId = selectItems[0].fileId,
          parentId = "",
        )
      val response = ChannelRepository.instance.queryGroupStatus(request)
      JsonLogger.instance.logObjects("getCdDirectoryTransferArchive", response, request)
      if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
        // Opens the result's parent directory with the result's fileId as the only selected file.
        val directoryIntentItem =
          DirectoryIntentItem(
            directoryId = null,
            title = "Pack From Shared",
            breadcrumbPath = "/Pack From Shared",
            parentId = (response.data as ChannelResult?)!!.dirParentId!!,
            selectedFiles = arrayListOf((response.data as ChannelResult?)!!.fileId!!),
          )
        viewModel.handleIntent(NavigateToDirectoryOperation2(directoryIntentItem))
      } else {
        viewModel.handleBaseResult(response)
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
      JsonLogger.instance.logObjects("$ex")
    }
  }
}
