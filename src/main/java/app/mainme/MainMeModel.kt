package app.mainme

import app.channel2.ChannelEntryBean
import com.cloud.sophon.android.android.models.views.MainMeMenuItem
import com.cloud.sophon.android.android.models.views.MemberPremiumPrivilege
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.VipType

/**
 * UI state model for the "Me" / profile screen.
 */
data class MainMeModel(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val isLogin: Boolean,
    val username: String,
    val email: String,
    val localAvatarType: LocalAvatarType,
    val formattedStorageTotal: String,
    val formattedStorageUsed: String,
    val storageProgress: Float,
    val vipType: VipType,
    val vipExpiryTime: Long,
    val premiumPrivileges: List<MemberPremiumPrivilege>,
    val rowMenuItem: List<MainMeMenuItem>,
    val bottomMenuItems: List<MainMeMenuItem>,
    val publicizeMenuItems: List<MainMeMenuItem>,
    val referrerCenterWebUrl: String,
    val joinGroupRewardWebUrl: String,
    val channelEntry: ChannelEntryBean?
)
