/*
 * Holds the subscription page's UI state as one immutable value: login and VIP status, which
 * dialogs are shown, the selected index, Google Pay availability, and the lists, share details and
 * guide data the page displays.
 */
package app.subscription

import com.cloud.sophon.android.android.models.views.FeatureItem
import com.cloud.sophon.android.android.models.views.SubscriptionDescription
import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.results.GuidePageDatabase

/**
 * Every property is a val with a default, so SubscriptionModel() gives the empty starting state,
 * with no lists, no dialogs, VipType.REGULAR and Google Pay off. Any change goes through copy and
 * yields a new instance.
 */
data class SubscriptionModel(
    val isLoading: Boolean = false,
    val isLogin: Boolean = false,
    val isShowSubscriptionDialog: Boolean = false,
    val vipType: VipType = VipType.REGULAR,
    val selectIndex: Int = 0,
    val isShowSuccessDialog: Boolean = false,
    val isShowRetainDialog: Boolean = false,
    val isCanUsedGooglePay: Boolean = false,
    val featureItemList: List<FeatureItem> = emptyList(),
    val descriptionList: List<SubscriptionDescription> = emptyList(),
    val footerLinks: List<SubscriptionFooterLinks> = emptyList(),
    val plans: List<SubscriptionPlan2> = emptyList(),
    val plans2: List<SubscriptionPlan2> = emptyList(),
    val shareId: String? = null,
    val sharePwd: String? = null,
    val data: GuidePageDatabase? = null,
    val isShowScreen: Boolean = false,
    /** Set after a purchase (SubscriptionViewModel.onUserRefreshed), cleared when the page is left. */
    val isColdAppState: Boolean = false,
    /** A page link waiting to open; cleared once it has been handed on (ResetStateCoroutine). */
    val link: String? = null,
)
