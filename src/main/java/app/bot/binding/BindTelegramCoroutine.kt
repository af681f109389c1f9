/*
 * Fetches the current user's third-party bindings for the "tg" platform and folds them into the
 * view model's state. run sets the loading flag and sends a bind request built from the current
 * user. On a success code it maps the result into TGDataList entries; other codes and thrown
 * exceptions are posted as errors. The list from before the update is kept in state so that a
 * shrink can be reported as a disconnect, and loading is cleared in finally.
 */
package app.bot.binding

import app.download.RemoteDataSource
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.UserThirdBindRequest
import com.cloud.sophon.android.models.results.BindResult
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class BindTelegramCoroutine(private val owner: TelegramBindingViewModel) {
    suspend fun run(scope: CoroutineScope) {
        val vm = owner

        // Copies the whole state so only isLoading changes and every other field keeps its current
        // value.
        fun MutableStateFlow<BotBindTGModel>.setLoading(loading: Boolean) {
            value = value.copy(isLoading = loading)
        }

        fun updateFromBindResult(bindResult: BindResult?) {
            // A missing result or bind list counts as "no bindings"
            val bindDataList = bindResult?.bindInfo?.map {
                TGDataList(
                    id = it.bindId,
                    userName = it.platformUserName
                )
            } ?: emptyList()
            val state = vm.mutableState
            val currentState = state.value

            // previousBindTGDataList takes the list as it was before this update, so the check
            // below compares old against new.
            state.value = currentState.copy(
                bindTG = bindDataList.isNotEmpty(),
                bindTGDataList = bindDataList,
                previousBindTGDataList = currentState.bindTGDataList,
            )

            val newState = state.value
            // Example: 2 entries before and 1 after posts the disconnect message; an empty
            // previous list, as on a first load, never does.
            if (newState.previousBindTGDataList.isNotEmpty() &&
                newState.bindTGDataList.size < newState.previousBindTGDataList.size) {
                vm.postValue(R.string.disconnect_succeeded)
            }
        }

        try {
            vm.mutableState.setLoading(true)

            val user = UserDto.fromEntity(
                UserRepository.currentUser,
                UserStorageManager.cachedEntity
            )
            // A null user gives the text "null" here, because toString is called on the nullable
            // result.
            val userId = user?.userId.toString()

            val response = RemoteDataSource.bindThirdParty(
                UserThirdBindRequest(
                    userId,
                    "tg"
                )
            )

            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode == ResponseCode.SUCCESS) {
                updateFromBindResult(response.data as BindResult?)
            } else {
                vm.postError(response.msg)
            }
        } catch (error: Exception) {
            // Runs before logging and posting, so if it throws, neither of them happens.
            ServiceUtils.ensureActive(scope)
            JsonLogger.error("Failed to load Telegram binding data", error)
            vm.postError(error.toString())
        } finally {
            // Runs after success, an error code or an exception alike, so the loading flag is
            // reset on every path.
            vm.mutableState.setLoading(false)
        }
    }
}
