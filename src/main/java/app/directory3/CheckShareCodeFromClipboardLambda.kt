/*
 * Submits a share code taken from the clipboard and, on a successful response, sends the result
 * either to a channel join or to loading the shared content. invoke logs the request and response,
 * sets CommonUtils.enabled and refreshes the DirectoryViewModel before it reads the data. If the
 * share user has a channel id, ChannelJoinId is emitted and handling stops. Otherwise, when the
 * sharer is not the current user, operationState's shareFromType is set and then
 * LoadShareResultLambda is launched in viewModelScope. Any Exception is logged and printed, not
 * rethrown.
 */
package app.directory3

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.core.base.CommonUtils
import app.log.JsonLogger
import app.download.ShareRepository
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.models.requests.dto.ShareCodeRequestDto
import com.cloud.sophon.android.models.results.dto.ShareResultAllDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CheckShareCodeFromClipboardLambda(
    private val code: String,
    private val owner: DirectoryViewModel
) {
    suspend operator fun invoke() {
        val viewModel = owner
        val logger = JsonLogger
        try {
            val dto = ShareCodeRequestDto(shareCode = code)
            val result = ShareRepository.submitShareCode(dto)
            logger.logObjects("checkShareCodeFromClipboard", dto, result)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                CommonUtils.enabled = true
                viewModel.refresh()
                // Null data skips all further handling, and data of another type throws
                // ClassCastException, which the catch below handles.
                val shareResult = result.data as ShareResultAllDto?
                if (shareResult != null) {
                    if (!TextUtils.isEmpty(shareResult.shareUser.channelId)) {
                        // The emit runs in a separate scope on the main dispatcher, so invoke
                        // returns without waiting for it.
                        CoroutineScope(Dispatchers.Main).launch {
                            viewModel.eventChannel.emit(ChannelJoinId(shareResult.shareUser.channelId!!))
                        }
                        return
                    }

                    val shareUserId = shareResult.shareUser.shareUserId
                    val currentUser = UserDto.fromEntity(
                        UserRepository.currentUser,
                        UserStorageManager.cachedEntity
                    )
                    // Shares from the current user are ignored. If there is no current user, any
                    // non-null shareUserId passes.
                    if (shareUserId != currentUser?.userId) {
                        val state = viewModel.operationState
                        // Written before the load is launched. isToken true maps to CODE and false
                        // to LINK.
                        state.value = state.value.copy(
                            shareFromType = if (shareResult.shareUser.isToken) ShareFromType.CODE else ShareFromType.LINK,
                        )
                        viewModel.viewModelScope.launch {
                            LoadShareResultLambda(shareResult, viewModel).invoke()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.logError("checkShareCodeFromClipboard", e)
            e.printStackTrace()
        }
    }
}
