/*
 * Fetches the profile and either refreshes the view model's user from local state on success or
 * posts selected failure results to the view model; exceptions are printed and otherwise dropped.
 */
package app.mainme

import app.ui.errors.ResultChecker
import app.download.AuthRepository
import com.cloud.sophon.android.models.enums.ResponseCode

suspend fun checkAccountStatus(viewModel: MainMeViewModel) {
    try {
        val result = AuthRepository.fetchProfile()
        val isSuccess = ResultChecker.isSuccess(result)
        if (isSuccess) {
            viewModel.refreshUser()
        } else {
            val resultCode = ResponseCode.fromCode(result.code)
            // Only the region-restricted, blocked and unauthorized codes are posted; any other
            // failure code ends the call with no effect.
            if (resultCode == ResponseCode.REGION_RESTRICTED ||
                resultCode == ResponseCode.CLOUDFLARE_BLOCKED ||
                resultCode == ResponseCode.UNAUTHORIZED) {
                viewModel.postResult(result)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
