package app.channel.actions

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

suspend fun ChannelDirectoryViewModel.deleteChannelItems() {
    val logger = JsonLogger.Companion.instance
    // Loading starts before any request. The finally block always turns it off and empties the
    // selection, even after a failed response or an exception.
    _uiState.value = _uiState.value.copy(isLoading = true, screenErrorType = ScreenErrorType.NONE)
    try {
        val dirs = ArrayList<String>()
        val files = ArrayList<String>()
        // The selection is split by kind, and each kind is sent as one batch request.
        for (item in uiState.value.selectDirectoryItems) {
            if (item.isDirectory()) {
                dirs.add(item.fileId)
            } else {
                files.add(item.fileId)
            }
        }

        // The directory batch and the file batch are independent, so a failed directory call still
        // lets the file call run. A selection holding both kinds can post the success message
        // twice.
        if (dirs.size > 0) {
            val request1 = ChannelRequest(channelId = _uiState.value.channelInfo!!.id, dirIds = dirs)
            val result1 = ChannelRepository.instance.deleteGroupFolder(request1)
            logger.logObjects("channelDirectoryDelete", request1, result1)
            if (ResponseCode.Companion.fromCode(result1.code) == ResponseCode.SUCCESS) {
                refreshCurrentDirectory()
                postValue(R.string.delete_successful)
            } else {
                postResult(result1)
            }
        }

        if (files.size > 0) {
            val request2 = ChannelRequest(channelId = _uiState.value.channelInfo!!.id, fileIds = files)
            val result2 = ChannelRepository.instance.deleteGroupFile(request2)
            logger.logObjects("channelFileDelete", request2, result2)
            if (ResponseCode.Companion.fromCode(result2.code) == ResponseCode.SUCCESS) {
                postValue(R.string.delete_successful)
                refreshCurrentDirectory()
            } else {
                postResult(result2)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        _uiState.value = _uiState.value.copy(isLoading = false, selectDirectoryItems = arrayListOf())
    }
}
