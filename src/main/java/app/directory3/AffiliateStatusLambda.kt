/*
 * Waits one second, then starts the default event on the main dispatcher without waiting for it.
 * Next it reads the current user's affiliate code and loads the affiliate config on the IO
 * dispatcher. Both results go into viewModel.operationState through copy, so every other field of
 * the state is kept.
 */
package app.directory3

import app.download.UserGuideRepository
import com.cloud.sophon.android.models.results.AffiliateDatabase
import app.lifecycle2.logTagFor
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.models.dto.entity.UserDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * DirectoryViewModel：获取联盟状态
 */
class AffiliateStatusLambda(private val viewModel: DirectoryViewModel) {


    suspend operator fun invoke(scope: CoroutineScope){
        delay(1000);
        logTagFor(scope)
        // This runs in its own new scope, not the passed scope, so the rest of invoke goes on
        // without waiting for it.
        CoroutineScope(Dispatchers.Main).launch {
            EmitDefaultEventLambda3(viewModel).invoke()
        }
        val user = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
        // isNullOrEmpty covers a null user and a null or empty code alike, so each of these gives
        // false.
        val hasCode = !user?.affiliateCode.isNullOrEmpty()

        val affiliateConfig = withContext(Dispatchers.IO) {
            AffiliateDatabase.fromSelectAffiliateConfig(UserGuideRepository.getGuideService().queryBusinessConfigForAffiliate())
        }
        // A null config leaves the H5 entry hidden and its URL empty.
        viewModel.operationState.value = viewModel.operationState.value.copy(
            isPromoteExpert = hasCode,
            showPromoteH5 = affiliateConfig?.enabled ?: false,
            promoteH5Url = affiliateConfig?.affiliateLink ?: ""
        )
    }


}
