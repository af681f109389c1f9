package app.channel.detail

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import app.channel2.ChannelRepository
import app.log.JsonLogger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Загружает каталог канала через [ChannelRepository.listDirectoryWithStack].
 *
 * На время загрузки выставляет флаг загрузки и сбрасывает тип ошибки экрана.
 * При успехе кладёт элементы каталога в состояние и отмечает пустой каталог,
 * иначе передаёт результат в handleResult. При исключении (кроме отмены) показывает ошибку
 * и выставляет [ScreenErrorType.LOAD_FAILED]. Флаг загрузки снимается всегда.
 */
internal suspend fun DirectoryViewModel.loadChannelDirectory(channelListRequestDto: ChannelRequest?) {
    // Clears any earlier error so a previous LOAD_FAILED or empty marker is not shown while
    // reloading.
    updateDetailState { copy(isLoading = true, errorType = ScreenErrorType.NONE) }
    try {
        // A null request throws here and ends as LOAD_FAILED.
        val res = ChannelRepository.listDirectoryWithStack(channelListRequestDto!!)
        JsonLogger.logObjects("channelDirectory", channelListRequestDto, res)

        if (ResponseCode.fromCode(res.code) == ResponseCode.SUCCESS) {
            res.data?.let { data ->
                val listDirectoryItems = data.list.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                val errorType = if (listDirectoryItems.isEmpty()) {
                    ScreenErrorType.DIRECTORY_EMPTY_LIST
                } else {
                    ScreenErrorType.NONE
                }
                updateDetailState {
                    copy(
                        isLoading = false,
                        isEmpty = listDirectoryItems.isEmpty(),
                        directoryItems = listDirectoryItems,
                        errorType = errorType,
                        selectDirectoryItems = emptyList(),
                        isShowDirectoryOperationDialogTop = false,
                        isShowFileSave = false,
                    )
                }
            }
        } else {
            // On a non-success code, screenErrorType stays NONE. Only finally clears isLoading.
            postResult(res)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        postError("Verification Send", e)
        updateDetailState { copy(errorType = ScreenErrorType.LOAD_FAILED) }
    } finally {
        // Runs after success, failure or cancellation, so the loading flag cannot stay set.
        updateDetailState { copy(isLoading = false) }
    }
}
