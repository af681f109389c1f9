package app.main

import app.download.BusinessConfigRepository
import app.nav.base.CommonUtils
import appcontext.AppContextHolder
import com.cloud.sophon.android.models.requests.AppConfigRequest

/**
 * Fetches the app config (`/api/uc/user/business_config` for this app's bundle id, as
 * [AppConfigRequest]) and keeps its channel referral threshold under the preference that
 * ChannelListViewModel reads, min_joined_groups_for_referral. [kind] is the case number of the
 * shrinker-merged lambda this stands for; 2, the one DelayedLaunchLambda names, is this fetch.
 */
class AppConfigFetchCoroutine(val kind: Int) {
    suspend operator fun invoke() {
        val context = AppContextHolder.application()
        val config = BusinessConfigRepository.getUserConfig(context.packageName).data as? AppConfigRequest ?: return
        val channel = config.businessConfig.channel ?: return
        CommonUtils.saveObject(context, channel.min_joined_groups_for_referral, "min_joined_groups_for_referral")
    }
}
