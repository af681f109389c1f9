/*
 * Asks the repository to archive a selected shared file and, on success, emits a navigation event
 * that opens the directory holding the new archive with that archive highlighted. A non-success
 * code is posted to the view model instead. The channel id and group leader id come from the
 * loaded channel info, so a missing channel throws and the exception is only logged.
 */
package app.channel.detail

import app.channel2.ChannelRepository
import app.directory3.NavigateToDirectoryOperation
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult

class PackSharedFilesLambda(private val viewModel: DirectoryViewModel) {
  suspend operator fun invoke() {
    try {
      val selectItems = viewModel.uiState.value.selectDirectoryItems
      // Only the first selected item is sent, by its channel-side id; an empty selection throws
      // here and is caught below.
      val first = selectItems[0]
      // The destination directory is always sent as an empty string; the archive's location is
      // read from the response.
      val request =
        ChannelRequest(
          channelId = viewModel.uiState.value.channelInfo!!.id,
          groupLeaderId = viewModel.uiState.value.channelInfo!!.groupLeaderId,
          channelFileId = first.channelFileId ?: first.fileId,
          dstDirId = "",
        )
      val response = ChannelRepository.instance.archiveGroupFiles(request)
      JsonLogger.instance.logObjects("getCdDirectoryTransferArchive", response, request)
      if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
        // Both directoryId and the highlighted id come from the response, so a null dirParentId or
        // fileId throws here and no navigation happens.
        val directoryIntentItem =
          DirectoryIntentItem(
            stackId = null,
            fileName = "Pack From Shared",
            directoryPath = "/Pack From Shared",
            directoryId = (response.data as ChannelResult?)!!.dirParentId!!,
            isSaveAndExtract = true,
            highlightList = arrayListOf((response.data as ChannelResult?)!!.fileId!!),
          )
        viewModel.eventChannel.emit(NavigateToDirectoryOperation(directoryIntentItem))
      } else {
        viewModel.postResult(response)
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
      JsonLogger.instance.logObjects("$ex")
    }
  }
}
