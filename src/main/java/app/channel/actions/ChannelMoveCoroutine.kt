/*
 * Moves the selected channel items into the directory named by lastDirectoryRequest, sending
 * folders and files as separate repository calls. Each response is logged, and then either
 * refreshes the listing with a message or goes to postResult. No loading flag is set and the
 * selection is kept.
 */
package app.channel.actions

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

suspend fun ChannelDirectoryViewModel.moveChannelItems() {
    val logger = JsonLogger.Companion.instance
    // Only the screen error is reset here; isLoading is left as it was.
    _uiState.value = _uiState.value.copy(screenErrorType = ScreenErrorType.NONE)
    try {
        val dirs = ArrayList<String>()
        val files = ArrayList<String>()
        for (item in uiState.value.selectDirectoryItems) {
            if (item.isDirectory()) {
                dirs.add(item.fileId)
            } else {
                files.add(item.fileId)
            }
        }
        // Folder and file moves are independent, so the file move still runs after a failed folder
        // move.
        if (dirs.size > 0) {
            val dirRequest = ChannelRequest(
            channelId = _uiState.value.channelInfo!!.id,
            moveDirIds = dirs,
            directoryId = this.lastDirectoryRequest?.directoryId
            )
            val dirResult = ChannelRepository.instance.moveGroupFolder(dirRequest)
            logger.logObjects("channelRentaFen", dirRequest, dirResult)
            if (ResponseCode.Companion.fromCode(dirResult.code) == ResponseCode.SUCCESS) {
                postValue(R.string.move_successful)
                refreshCurrentDirectory()
            } else {
                postResult(dirResult)
            }
        }

        if (files.size > 0) {
            val fileRequest = ChannelRequest(
            channelId = _uiState.value.channelInfo!!.id,
            moveFileIds = files,
            directoryId = if (this.lastDirectoryRequest?.directoryId != null) this.lastDirectoryRequest?.directoryId else ""
            )
            val fileResult = ChannelRepository.instance.moveGroupFile(fileRequest)
            logger.logObjects("channelFileMove", fileRequest, fileResult)
            if (ResponseCode.Companion.fromCode(fileResult.code) == ResponseCode.SUCCESS) {
                refreshCurrentDirectory()
                postValue(R.string.move_successful)
            } else {
                postResult(fileResult)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The exception also goes to the JSON log, not only to the stack trace.
        logger.logObjects(e.toString())
    }
}
