/*
 * Signs in by email and password, then reports the outcome to the view model and analytics: a
 * success message plus a login item, the failed result, or the thrown error. The loading flag is
 * cleared on every path.
 */
package app.login

import analytics.AnalyticsTracker
import app.download.AuthRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.UserPasswordLoginDto
import com.cloud.sophon.android.models.results.UserPasswordLoginResult
import java.time.Instant
import java.util.concurrent.CancellationException

suspend fun emailLogin(
  email: String, password: String, viewModel: LoginViewModel, rememberMe: Boolean
) {
  try {
    val result =
      AuthRepository.loginWithPassword(UserPasswordLoginDto(email, password))
    val code = ResponseCode.fromCode(result.code)
    if (code == ResponseCode.SUCCESS) {
      viewModel.postValue(R.string.login_success)
      val data = result.data as UserPasswordLoginResult?
      if (data != null) {
        // An account created within the last ten seconds is treated as newly registered
        val diff = System.currentTimeMillis() - Instant.parse(data.user.createdAt).toEpochMilli()
        // Both conditions must hold: an account 4000 ms old with rememberMe set emits the login
        // item, while a negative diff from a future createdAt, or rememberMe false, falls back to
        // the current login item.
        if (diff in 0..10000 && rememberMe) {
          LoginViewModel.emitLoginItem(viewModel)
        } else {
          LoginViewModel.emitCurrentLoginItem(viewModel)
        }
      } else {
        LoginViewModel.emitCurrentLoginItem(viewModel)
      }
      AnalyticsTracker.logEmailLogin()
    } else {
      viewModel.postResult(result)
      AnalyticsTracker.logEvent("login_fail_email", mapOf("content" to result.msg))
      return
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    e.printStackTrace()
    viewModel.postError("Login", e)
    AnalyticsTracker.logEvent("login_fail_email", mapOf("content" to (e.message ?: "")))
  } finally {
    // Also runs after the early return on a failure code.
    viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
  }
}
