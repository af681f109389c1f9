/*
 * Loads the share owner's details for the current share id and source type and copies them into
 * the UI state on success, otherwise posting the server or exception message. The finally block
 * clears the loading flag on every outcome, including cancellation.
 */
package app.share

import app.download.ShareRepository
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.ReceiveShareUserRequestDto2
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ShareViewModel.receiveShareCoroutine() {
    try {
        val dto = ReceiveShareUserRequestDto2(
            shareId = state.value.shareId,
            fromType = state.value.fromType
        )
        val result = ShareRepository.getShareInfo(dto)
        // A success code with null data changes nothing except the loading flag.
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            (result.data as ReceiveShareInfoDto?)?.let {
                uiState.value = state.value.copy(
                    email = it.nickname,
                    isWillExpire = it.isWillExpire,
                    expireTime = it.expireTime,
                )
            }
        } else {//请求错误,提示用户
            postMessage(result.msg)
        }
    } catch (e: CancellationException) {
        // Rethrown so cancelling the coroutine propagates instead of being posted to the user as
        // an error.
        throw e
    } catch (e: Exception) {
        postMessage(e.message ?: "")
    } finally {
        // Stop loading
        uiState.value = state.value.copy(
            isLoading = false
        )
    }

}
