/*
 * Immutable UI state of the share-password screen: loading flag, share id, typed password, source
 * type, owner avatar, nickname, email and expiry data.
 */
package app.share

import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.ShareFromType

data class ShareInputPwdModel (
    val isLoading: Boolean, val shareId: String, val sharePwd: String, val fromType: ShareFromType,
    val currentAvatar: LocalAvatarType, val nickname: String, val email: String,
    val isWillExpire: Boolean, val expireTime: Long
)
