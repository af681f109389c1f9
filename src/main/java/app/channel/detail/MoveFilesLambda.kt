/*
 * Moves the selected items into the directory currently open, splitting the selection because
 * folders and files use separate repository calls. The error type is cleared first so an earlier
 * error is not shown during the move. Folders are sent before files, and each call on its own
 * shows a success message and refreshes the listing, or posts the failing response to the view
 * model. An exception stops any step not yet run and is only logged.
 */
package app.channel.detail

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

class MoveFilesLambda(private val viewModel: DirectoryViewModel) {
  suspend operator fun invoke() {
    viewModel.updateDetailState {
      copy(
        errorType = ScreenErrorType.NONE,
      )
    }

    try {
      // For example, two selected folders and one file yield one folder request with two ids and
      // one file request with one id.
      var fileIds = ArrayList<String>()
      var dirIdArray = ArrayList<String>()
      for (item in viewModel.uiState.value.selectDirectoryItems) {
        if (item.isDirectory) {
          dirIdArray.add(item.fileId)
        } else {
          fileIds.add(item.fileId)
        }
      }

      // An empty list skips its request, so a selection of only files makes no folder call.
      if (dirIdArray.isNotEmpty()) {
        val request =
          ChannelRequest(
            channelId = viewModel.uiState.value.channelInfo!!.id,
            dstDirId = viewModel.currentRequest?.directoryId ?: "",
            srcDirIds = dirIdArray,
          )
        val response = ChannelRepository.instance.moveGroupFolder(request)
        JsonLogger.instance.logObjects("channelRentaFen", request, response)
        if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
          viewModel.showMessage(R.string.move_successful)
          viewModel.refreshChannelDirectory()
        } else {
          viewModel.postResult(response)
        }
      }

      // Runs even when the folder move failed, since that branch posts the result without
      // returning.
      if (fileIds.isNotEmpty()) {
        val request =
          ChannelRequest(
            channelId = viewModel.uiState.value.channelInfo!!.id,
            dstDirId = viewModel.currentRequest?.directoryId ?: "",
            srcFileIds = fileIds,
          )
        val response = ChannelRepository.instance.moveGroupFile(request)
        JsonLogger.instance.logObjects("channelFileMove", request, response)
        if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
          viewModel.refreshChannelDirectory()
          viewModel.showMessage(R.string.move_successful)
        } else {
          viewModel.postResult(response)
        }
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
      JsonLogger.instance.logObjects("$ex")
    }
  }
}
