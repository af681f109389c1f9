/*
 * Holds one snapshot of the new-user screen: guide pages, paging and selection indices, plans,
 * share credentials, and the per-page video players with their ready flags.
 */
package app.newuser

import androidx.media3.exoplayer.ExoPlayer
import app.splash.olduser.UserType
import com.cloud.sophon.android.models.results.GuidePageDatabase
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2

data class NewUserModel(val dataList: List<GuidePageDatabase>,
    val currentPage: Int,
    val uiType: UserType,
    val plans: List<SubscriptionPlan2>,
    val selectIndex: Int,
    val page: Int,
    val shareId: String?,
    val sharePwd: String?,
    val playerReadyStatus: Map<Int, Boolean>,
    val playerInstances: Map<Int, ExoPlayer>) {
    override fun toString(): String = "NewUserModel(dataList=$dataList, currentPage=$currentPage, uiType=$uiType, plans=$plans, selectIndex=$selectIndex, page=$page, shareId=$shareId, sharePwd=$sharePwd, playerReadyStatus=$playerReadyStatus, playerInstances=$playerInstances)"

    /**
     * A null shareId or sharePwd hashes to 0, so this never throws. All ten properties go into the
     * usual 31-multiplier chain.
     */
    override fun hashCode(): Int =
        ((((((((dataList.hashCode() * 31 + currentPage) * 31 + uiType.hashCode()) * 31 + plans.hashCode()) * 31 + selectIndex) * 31 + page) * 31 + shareId.hashCode()) * 31 + sharePwd.hashCode()) * 31 + playerReadyStatus.hashCode()) * 31 + playerInstances.hashCode()
}
