/*
 * Deletes the user's selected channel items, sending folder ids and file ids as two separate
 * repository requests. Each response is logged; success refreshes the current listing and posts a
 * message, and failure goes to postResult.
 */
package app.channel.actions

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

suspend fun ChannelDirectoryViewModel.deleteChannelItems() {
    val logger = JsonLogger.Companion.instance
    // Turns loading on and clears any earlier screen error before the requests start.
    _uiState.value = _uiState.value.copy(isLoading = true, screenErrorType = ScreenErrorType.NONE)
    try {
        val dirs = ArrayList<String>()
        val files = ArrayList<String>()
        // For example, two folders and one file give dirs of size 2 and files of size 1, so both
        // requests run.
        for (item in uiState.value.selectDirectoryItems) {
            if (item.isDirectory()) {
                dirs.add(item.fileId)
            } else {
                files.add(item.fileId)
            }
        }

        if (dirs.size > 0) {
            val dirRequest = ChannelRequest(channelId = _uiState.value.channelInfo!!.id, dirIds = dirs)
            val dirResult = ChannelRepository.instance.deleteGroupFolder(dirRequest)
            logger.logObjects("channelDirectoryDelete", dirRequest, dirResult)
            if (ResponseCode.Companion.fromCode(dirResult.code) == ResponseCode.SUCCESS) {
                refreshCurrentDirectory()
                postValue(R.string.delete_successful)
            } else {
                postResult(dirResult)
            }
        }

        // This still runs after a failed folder request, because nothing returns early.
        if (files.size > 0) {
            val fileRequest = ChannelRequest(channelId = _uiState.value.channelInfo!!.id, fileIds = files)
            val fileResult = ChannelRepository.instance.deleteGroupFile(fileRequest)
            logger.logObjects("channelFileDelete", fileRequest, fileResult)
            if (ResponseCode.Companion.fromCode(fileResult.code) == ResponseCode.SUCCESS) {
                postValue(R.string.delete_successful)
                refreshCurrentDirectory()
            } else {
                postResult(fileResult)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // This runs on success, failure or exception, so the selection is always emptied and
        // loading always ends.
        _uiState.value = _uiState.value.copy(isLoading = false, selectDirectoryItems = arrayListOf())
    }
}
