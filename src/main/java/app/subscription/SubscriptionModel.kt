package app.subscription

import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.results.GuidePageDatabase

/**
 * Immutable screen state, updated through copy(). The defaults describe a logged-out REGULAR user
 * with no plans loaded and no dialog shown.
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
    val descriptionList: List<Description> = emptyList(),
    val footerLinks: List<FooterLinks> = emptyList(),
    val plans: List<SubscriptionType> = emptyList(),
    val plans2: List<PriceVedio> = emptyList(),
    val shareId: String? = null,
    val sharePwd: String? = null,
    val data: GuidePageDatabase? = null,
    val isShowScreen: Boolean = false,
)
