/*
 * Loads one directory level into the view model's state, picking the data source by whether the
 * screen is in file-move selection mode. In move mode it builds a channel request from the current
 * channel and the optional directory id and asks the channel repository for the listing with its
 * stack; otherwise it asks the directory repository. A success code maps items and stack into view
 * items on the state, any other code goes to postResult, and exceptions are logged and passed to
 * postError.
 */
package app.channel.actions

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

class ChannelDirectoryFetcher(
    private val viewModel: ChannelDirectoryViewModel,
    private val requestDto: DirectoryListRequestDto?,
) {
    suspend fun fetch() {
        try {
            val result =
                if (viewModel.screenModel.value.isSelectFilesMove) {
                    // channelInfo must be set in move mode; if it is null the !! throws and the
                    // catch block handles it.
                    val request =
                        ChannelRequest(
                            id = viewModel.state.value.channelInfo!!.id,
                            dirParentId = if (TextUtils.isEmpty(requestDto?.directoryId)) "" else requestDto?.directoryId,
                        )
                    val baseResult = ChannelRepository.instance.listDirectoryWithStack(request)
                    JsonLogger.instance.logObjects("channelDirectory", request, baseResult)
                    baseResult
                } else {
                    DirectoryRepository.listDirectory(requestDto, null)
                }
            // A null result throws here and ends in the catch block; a non-DirectoryListDto
            // payload does the same through the cast below.
            if (ResponseCode.fromCode(result!!.code) == ResponseCode.SUCCESS) {
                val data = result.data as DirectoryListDto?
                data?.let {
                    val list = it.list.map { dto -> DirectoryListViewItem.fromDirectoryItemDto(dto) }
                    val stackList = it.stackList.map { s -> DirectoryStackViewItem.fromDirectoryStackListResultDto(s) }
                    // copy keeps every other state field, so only the two lists are replaced.
                    viewModel.state.value =
                        viewModel.state.value.copy(
                            directoryItems = list,
                            directoryStack = stackList,
                        )
                }
            } else {
                viewModel.postResult(result)
            }
        } catch (e: Exception) {
            JsonLogger.instance.logObjects("channelDirectory", e.toString())
            e.printStackTrace()
            viewModel.postError("Verification Send", e)
        }
    }
}
