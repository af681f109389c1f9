/*
 * Fetches the channel entry for the intent's first highlighted id. On a successful response code,
 * it stores the entry's file info as the state's fileDetail, converted through DirectoryItemDto
 * into a DirectoryListViewItem. A non-success code, a null result or null file info leaves the
 * state unchanged. Any exception does the same.
 */
package app.channel.save

import app.download.DirectoryRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.FileUploadSessionCompleteResult
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto

suspend fun fileUploadCoroutine(
    item: DirectoryIntentItem,
    viewModel: SaveViewModel
) {
    try {
        // Indexing [0] needs a non-empty highlightList. initWithIntent only launches this function
        // when the list has items.
        val listRequest = ChannelRequest(
            id = item.highlightList[0]
        )

        val baseResult = DirectoryRepository.requestChannel(listRequest)
        JsonLogger.instance.logObjects(listRequest, baseResult)

        if (ResponseCode.fromCode(baseResult.code) != ResponseCode.SUCCESS) return

        // If data is of another type the cast throws, and the empty catch below swallows the
        // error.
        val result = baseResult.data as FileUploadSessionCompleteResult?

        result?.fileInfo?.let { fileInfo ->
            val state = viewModel.mutableState
            state.value = state.value.copy(
                fileDetail = DirectoryListViewItem.fromDirectoryItemDto(
                    DirectoryItemDto.fromDirectoryListFileResult(
                        fileInfo
                    )
                )
            )
        }
    } catch (_: Exception) {}
}
