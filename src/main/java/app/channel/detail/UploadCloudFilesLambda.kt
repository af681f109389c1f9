/*
 * Uploads the selected files and folders to the channel's cloud storage in one request: files go
 * in as ChannelFile records with size, name, id and extension, folders only by id. Analytics
 * events mark the attempt and its outcome; a success refreshes the directory and a failure goes to
 * postResult. The finally step always clears the busy flag, the selection and the folder browsing
 * state.
 */
package app.channel.detail

import analytics.AnalyticsTracker
import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelFile
import com.cloud.sophon.android.models.requests.ChannelRequest

suspend fun DirectoryViewModel.uploadCloudFiles() {
    // Sets the busy flag and clears any earlier error before anything can throw; finally resets
    // the flag afterwards.
    updateDetailState { copy(isTake = true, errorType = ScreenErrorType.NONE) }

    try {
        val files = mutableListOf<ChannelFile>()
        val directories = mutableListOf<String>()
        // Example: two files and one folder selected give a files list of two ChannelFile records
        // and a directories list holding one id.
        mutableState.value.selectDirectoryFilesItems.forEach {
            if (!it.isDirectory) {
                files.add(
                    ChannelFile(
                        fileSize = it.fileSize,
                        fileName = it.fileName,
                        fileId = it.fileId,
                        fileExtension = it.fileExtensionType
                    )
                )
            } else {
                directories.add(it.fileId)
            }
        }
        // channel!! throws if no channel is loaded; the catch below shows it, so no request is
        // sent.
        val request = ChannelRequest(
            channelId = mutableState.value.channelInfo!!.id,
            channelDirectoryId = "",
            files = files,
            dirIds = directories
        )

        // Logged before the network call, so an attempt is counted even if the request throws and
        // neither outcome event fires.
        AnalyticsTracker.logEvent(
            "group_chat_upload_cloud",
            mapOf("content" to "")
        )

        val response = ChannelRepository.instance.uploadGroupToCloud(request)
        JsonLogger.instance.logObjects("channelDiskFile",request, response)

        when(ResponseCode.fromCode(response.code)) {
            ResponseCode.SUCCESS -> {
                AnalyticsTracker.logEvent(
                    "group_upload_cloud_success",
                    mapOf("content" to "")
                )

                refreshChannelDirectory()
            }
            else -> {
                AnalyticsTracker.logEvent(
                    "group_upload_cloud_fail",
                    mapOf("content" to "")
                )
                postResult(response)
            }
        }
    } catch (exception: Exception) {
        // The exception's message is shown, as the other channel actions show theirs.
        exception.printStackTrace()
        postError("Upload", exception)
    } finally {
        // Emptying directoryFolderStack and directoryFolderItems also resets where the picker was
        // browsing, not just the picked items.
        updateDetailState { copy(isTake = false, selectDirectoryFilesItems = emptyList(), directoryFolderItems = emptyList(), directoryFolderStack = emptyList()) }
    }
}
