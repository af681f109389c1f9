/*
 * Fetches the affiliate config off the main thread and merges it, with whether the user has an
 * affiliate code, into the receive-share state. Failures go to handleError.
 */
package app.ixlaria

import app.ads.load.fetchAffiliateConfig
import com.cloud.sophon.android.models.dto.entity.UserDto
import app.download.UserRepository
import app.download.UserStorageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadAffiliateInfoLambda(private val viewModel: ReceiveShareViewModel) {
    suspend operator fun invoke() {
        try {
            // The !! turns a null config into an exception, reported by the catch below.
            val config =  withContext(Dispatchers.IO) { fetchAffiliateConfig()!! }
            val userEntity = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
            // True only for a non-empty code. A null user gives false.
            val showCode = userEntity?.affiliateCode.isNullOrEmpty().not()
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                showPromoteH5 = config.enabled,
                promoteH5Url = config.affiliateLink,
                isPromoteExpert = showCode
            )
        } catch (e: Exception) {
            viewModel.handleError(e.message.toString(),e)
        }
    }
}
