package app.channel.detail

import android.text.TextUtils
import app.channel2.ChannelRepository
import app.log.JsonLogger
import app.download.DirectoryRepository
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Загружает содержимое каталога.
 *
 * В режиме переноса файлов запрос идёт через [ChannelRepository.listDirectoryWithStack]
 * (вместе со стеком каталогов), иначе — через [DirectoryRepository.listDirectory].
 * При успехе элементы каталога и стека кладутся в состояние, иначе результат
 * передаётся в handleResult. Ошибки логируются и показываются через showError.
 */
suspend fun DirectoryViewModel.loadDirectoryIncrement(requestDto: DirectoryListRequestDto?) {
    try {
        // The mode is read on every call, so toggling isSelectFilesMove switches the endpoint on
        // the next load. The move path needs channelInfo set, or the !! throws into the catch
        // below.
        val response: BaseResult<*>? = if (mutableState.value.isSelectFilesMove) {
            // Пустой идентификатор каталога означает корень канала.
            val request = ChannelRequest(
                channelId = mutableState.value.channelInfo!!.id,
                dirParentId = requestDto?.takeIf { !TextUtils.isEmpty(it.directoryId) }?.directoryId ?: "",
            )
            ChannelRepository.listDirectoryWithStack(request).also {
                JsonLogger.logObjects("channelDirectory", request, it)
            }
        } else {
            DirectoryRepository.listDirectory(requestDto, null)
        }
        // A null response throws here and is reported through showError, not handleResult.
        if (ResponseCode.fromCode(response!!.code) == ResponseCode.SUCCESS) {
            // A success with null data leaves the current items untouched.
            (response.data as DirectoryListDto?)?.let { data ->
                // Files picked earlier in another folder stay ticked when their folder is listed again.
                val picked = mutableState.value.selectDirectoryFilesItems.map { it.fileId }.toSet()
                val listDirectoryViewItems = data.list.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                    .map { if (it.fileId in picked) it.copy(isSelected = true) else it }
                val stackDirectoryViewItems =
                    data.stackList.map { DirectoryStackViewItem.fromDirectoryStackListResultDto(it) }
                // Both lists are replaced in one state update, so the list and the stack never
                // come from different responses.
                updateDetailState {
                    copy(
                        directoryFolderItems = listDirectoryViewItems,
                        directoryFolderStack = stackDirectoryViewItems,
                    )
                }
            }
        } else {
            postResult(response)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        JsonLogger.logObjects("channelDirectory", e.toString())
        e.printStackTrace()
        postError("Verification Send", e)
    }
}
