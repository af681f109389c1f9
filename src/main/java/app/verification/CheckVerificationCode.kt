/*
 * Checks an entered verification code with the server and reports the outcome through the view
 * model's posting helpers. The request uses the username from the current UI state and the view
 * model's code type. A success response with a non-empty checksum posts a success message and
 * hands the checksum to sendCode. A success response without a checksum counts as a wrong code,
 * and any other response code goes to postResult.
 */
package app.verification

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VerificationCodeType
import com.cloud.sophon.android.models.requests.dto.CheckVerificationRequestDto
import com.cloud.sophon.android.models.results.CheckVerificationResult
import app.download.AuthRepository

internal suspend fun VerificationViewModel.CheckVerificationCode(verificationCode: String) {
    try {
        val request = CheckVerificationRequestDto(
            username = mutableUiState.value.username,
            verificationCode = verificationCode,
            type = this.codeType
        )

        val result = AuthRepository.checkVerification(request)
        val checksumData =
            (result.data as CheckVerificationResult?)?.checksum?.takeUnless { it.isEmpty() }
        val isSuccess = ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS

        when {
            isSuccess && checksumData != null -> {
                postValue(R.string.check_success)
                // Only the password-reset and registration types call sendCode; other types only
                // show the success message.
                if (this.codeType == VerificationCodeType.PASSWORD_RESET) {
                    sendCode(checksumData)
                } else if (this.codeType == VerificationCodeType.REGISTRATION) {
                    sendCode(checksumData)
                }
            }

            isSuccess                         -> {
                postValue(R.string.incorrect_verification_code)
            }

            else                              -> {
                postResult(result)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        postError("Check Verification Error", e)
    } finally {
        // This runs after success, failure and exceptions alike, so loading is always cleared.
        mutableUiState.value = mutableUiState.value.copy(isLoading = false)
    }
}
