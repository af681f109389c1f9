/*
 * Loads a channel directory listing into the screen state and sets the selection, highlight and
 * error flags for display. It raises the loading flag first, fills a missing parent id from the
 * intent item, records it as rootFileId, then asks the channel repository for the listing with its
 * stack. A non-success code goes to postResult; success maps files and stack to view items, marks
 * highlighted files and writes lists, empty flag and error type in one copy. The finally block
 * clears isLoading on every path, including the early return.
 */
package app.channel.actions

import android.text.TextUtils
import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

class DirectoryListLoader(
    private val viewModel: ChannelDirectoryViewModel,
    private val request: ChannelRequest?,
) {
    suspend fun load() {
        // Clearing the error type here stops a previous LOAD_FAILED or empty-list state from
        // showing during the reload.
        viewModel.state.value =
            viewModel.state.value.copy(
                isLoading = true,
                errorType = ScreenErrorType.NONE,
            )
        // The request object is changed in place, so the caller's request also carries the id
        // taken from the intent.
        if (TextUtils.isEmpty(request?.dirParentId)) {
            request?.dirParentId = viewModel.intentItem?.directoryId
        }
        // With neither id the root id is left empty; a null request fails in the try below, which
        // clears isLoading.
        viewModel.rootFileId = request?.dirParentId ?: ""
        try {
            val baseResult = ChannelRepository.instance.listDirectoryWithStack(request!!)
            JsonLogger.instance.logObjects("channelDirectory", request, baseResult)

            if (ResponseCode.fromCode(baseResult.code) != ResponseCode.SUCCESS) {
                viewModel.postResult(baseResult)
                return
            }

            baseResult.data?.let { data ->
                val filesList = data.list!!.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                val stackList =
                    data.stackList.map { DirectoryStackViewItem.fromDirectoryStackListResultDto(it) }

                // For example, with highlightList ["a"], only the file whose fileId is "a" gets
                // highlight set to true.
                val highlightList = viewModel.intentItem?.highlightList ?: emptyList()
                filesList.forEach { if (it.fileId in highlightList) it.highlight = true }
                // Emptying the intent's list makes highlighting a one-time effect, so later
                // reloads show no highlight.
                viewModel.intentItem?.highlightList = emptyList()

                val error = if (filesList.isEmpty()) {
                    ScreenErrorType.DIRECTORY_EMPTY_LIST
                } else {
                    ScreenErrorType.NONE
                }
                // The deepest stack entry becomes editDirectory; an empty stack keeps the previous
                // value.
                if (stackList.isNotEmpty()) {
                    viewModel.state.value =
                        viewModel.state.value.copy(
                            editDirectory = stackList.last(),
                        )
                }
                // Selection is reset together with selectFilesList below, because the old
                // selection refers to the previous listing.
                viewModel.showMoreOperationsForSelection(emptyList())
                viewModel.setDirectoryStack(data.stackList)
                viewModel.state.value =
                    viewModel.state.value.copy(
                        stackList = stackList,
                        isLoading = false,
                        isEmptyList = filesList.isEmpty(),
                        selectFilesList = mutableListOf(),
                        filesList = filesList,
                        errorType = error,
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Verification Send", e)
            viewModel.state.value =
                viewModel.state.value.copy(
                    errorType = ScreenErrorType.LOAD_FAILED,
                )
        } finally {
            viewModel.state.value =
                viewModel.state.value.copy(
                    isLoading = false,
                )
        }
    }
}
