/*
 * Deletes the account: success logs out, a non-success code goes to postResult, exceptions go to
 * postError with their message, and cancellation is rethrown. Loading is cleared in finally on
 * every path.
 */
package app.userinfo

import app.download.UserRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CancellationException

internal suspend fun UserInfoViewModel.deleteUserAccount() {
    try {
        val result = UserRepository.deleteAccount()

        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            logout()
        } else {
            postResult(result)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        postError(e.message.toString(), e)
    } finally {
        mutableState.value = mutableState.value.copy(isLoading = false)
    }
}
