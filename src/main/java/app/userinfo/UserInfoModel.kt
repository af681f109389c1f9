package app.userinfo

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.LocalAvatarType

/**
 * 用户模型
 */
data class UserInfoModel(
    val isLoading: Boolean,
    val error: String?,
    val errorType: ScreenErrorType,
    val pathStack: MutableList<Any?>,
    val avatarUrls: List<Any?>,
    val userinfo: UserDto,
    val isLogin: Boolean,
    val isShowBottomDialog: Boolean,
    val isShowDeleteAccountDialog: Boolean,
    val currentAvatar: LocalAvatarType,
    val email: String,
    val nickname: String,
    val isShowUnsubscriptionDialog: Boolean = false
)
