/*
 * Reloads the current channel directory for the search screen and pushes its listing and stack
 * into the shared state. run() sets isLoading and clears the error, normalizes the parent id,
 * stores it as defaultFileId, then calls ChannelRepository. On success it clears the selection,
 * updates the current directory from the stack, and fills directoryStack, directoryItems and
 * directoryFolderStack. Failures go to postResult or postError, and isLoading is reset in every
 * case.
 */
package app.search2

import android.text.TextUtils
import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

internal class DirectoryRefreshJob(
    private val request: ChannelRequest, private val viewModel: SearchViewModel,
) {
    suspend fun run() {
        val state = viewModel.state
        state.value = state.value.copy(
            isLoading = true,
            errorType = ScreenErrorType.NONE,
        )
        // A null or empty dirParentId is rewritten to "" on the request object itself, so the
        // caller's request changes too and the !! on the next line cannot throw.
        if (TextUtils.isEmpty(this.request.dirParentId)) {
            this.request.dirParentId = ""
        }
        viewModel.defaultFileId = this.request.dirParentId!!
        try {
            val list = ChannelRepository.instance.listDirectoryWithStack(this.request)
            JsonLogger.instance.logObjects("channelDirectory2", this.request, list)
            if (ResponseCode.fromCode(list.code) == ResponseCode.SUCCESS) {
                if (list.data != null) {
                    val directoryListViewItems =
                        list.data!!.list!!.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                    val directoryStackViewItems =
                        list.data!!.stackList.map { DirectoryStackViewItem.fromDirectoryStackListResultDto(it) }
                    // The selection is emptied whenever a new listing arrives, so it does not
                    // carry over between directories.
                    viewModel.onSelectionChanged(emptyList())
                    viewModel.updateCurrentDirectory(list.data!!.stackList)
                    state.value = state.value.copy(
                        directoryStack = directoryStackViewItems,
                        directoryItems = directoryListViewItems,
                        directoryFolderStack = directoryStackViewItems,
                    )
                }
            } else {
                viewModel.postResult(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Verification Send", e)
            // Only exceptions set LOAD_FAILED. Non-success codes go to postResult instead.
            state.value = state.value.copy(
                errorType = ScreenErrorType.LOAD_FAILED
            )
        } finally {
            state.value = state.value.copy(
                isLoading = false,
            )
        }
    }
}
