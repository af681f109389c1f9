/*
 * Splits the current selection into directory ids and file ids, then sends up to two delete
 * requests, directories first. Each request is logged; on success the directory is refreshed and a
 * success message is shown, otherwise the response goes to postResult. Any exception stops the
 * remaining steps and is passed to postError.
 */
package app.channel.detail

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

suspend fun DirectoryViewModel.deleteChannelItems() {
    try {
        val directories = mutableListOf<String>()
        val files = mutableListOf<String>()
        // For example, one folder and two files selected give a directories list of size 1 and a
        // files list of size 2, so both requests are sent.
        mutableState.value.selectDirectoryItems.forEach {
            if (it.isDirectory) {
                directories.add(it.fileId)
            } else {
                files.add(it.fileId)
            }
        }

        // An empty list skips its request. channelInfo!! throws if no channel is loaded, and the
        // catch below reports it.
        if (directories.size > 0) {
            val request = ChannelRequest(
                channelId = mutableState.value.channelInfo!!.id,
                dirIds = directories
            )
            val response = ChannelRepository.instance.deleteGroupFolder(request)
            JsonLogger.instance.logObjects("channelDirectoryDelete", request, response)
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    refreshChannelDirectory()
                    showMessage(R.string.delete_successful)
                }
                else -> {
                    postResult(response)
                }
            }
        }
        // This runs even when the directory delete failed; only a thrown exception skips it.
        if (files.size > 0) {
            val request = ChannelRequest(channelId = mutableState.value.channelInfo!!.id, fileIds = files)
            val response = ChannelRepository.instance.deleteGroupFile(request)
            JsonLogger.instance.logObjects("channelFileDelete", request, response)
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    showMessage(R.string.delete_successful)
                    refreshChannelDirectory()
                }
                else -> {
                    postResult(response)
                }
            }
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        postError("Delete", exception)
    } finally {
        // Runs on success, failure and exception alike, so the selection and dialog never outlive
        // a delete attempt.
        updateDetailState { copy(isTake = false, selectDirectoryItems = emptyList(), isShowDirectoryOperationDialogTop = false) }
    }

}
