/*
 * Loads one directory level for the folder picker and writes its folders and stack into the
 * SearchViewModel state. run() picks the source by isSelectFilesMove: in move mode it calls
 * ChannelRepository with a channel request, otherwise DirectoryRepository with the given request.
 * A SUCCESS code replaces directoryFolderItems and directoryFolderStack, any other code goes to
 * postResult, and any exception goes to postError.
 */
package app.search2

import android.text.TextUtils
import app.channel2.ChannelRepository
import app.log.JsonLogger
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto

internal class DirectoryListLoader(
    private val viewModel: SearchViewModel,
    private val listRequest: DirectoryListRequestDto?,
) {
    suspend fun run() {
        val state = viewModel.state
        try {
            // The flag is read once per run; in move mode channelInfo must already be set, since a
            // null channelInfo throws here and ends in the catch block.
            val result = if (viewModel.state.value.isSelectFilesMove) {
                val channelId = state.value.channelInfo!!.id
                // A null request and a null or empty directoryId both become "", so only a
                // non-empty id passes through unchanged.
                val directoryId = if (TextUtils.isEmpty(listRequest?.directoryId)) ""
                else listRequest?.directoryId
                // Only the channel id and the directory id are set; all other fields keep their defaults
                val channelRequest = ChannelRequest(
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    channelId, null, directoryId
                )
                val result = ChannelRepository.instance.listDirectoryWithStack(channelRequest)
                JsonLogger.instance.logObjects("channelDirectory1", channelRequest, result)
                result
            } else {
                DirectoryRepository.listDirectory(requestDto = listRequest, waitingMoveList = null)
            }
            // A null result throws and reaches the catch block; a SUCCESS code with null data
            // leaves the state as it was.
            if (ResponseCode.fromCode(result!!.code) == ResponseCode.SUCCESS) {
                (result.data as DirectoryListDto?)?.let {
                    val directoryListViewItems = it.list.map { item ->
                        DirectoryListViewItem.fromDirectoryItemDto(item)
                    }
                    val directoryStackViewItems = it.stackList.map { item ->
                        DirectoryStackViewItem.fromDirectoryStackListResultDto(item)
                    }
                    // Unlike DirectoryRefreshJob, directoryStack is not updated here. Only the
                    // folder picker's list and stack change.
                    state.value = state.value.copy(
                        directoryFolderItems = directoryListViewItems,
                        directoryFolderStack = directoryStackViewItems
                    )
                }
            } else {
                viewModel.postResult(result)
            }
        } catch (e: Exception) {
            JsonLogger.instance.logObjects("channelDirectory4", e.toString())
            e.printStackTrace()
            viewModel.postError("Verification Send", e)
        }
    }
}
