/*
 * Holds share details in a Parcelable object so they can travel in an Intent or Bundle: how the
 * receiver was started, the share id, the target directory and file, and the sharing user's
 * profile.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.ShareFromType
import kotlinx.parcelize.Parcelize

@Parcelize
data class IxlaRiaIntentItem(
    val fromType: ShareFromType, // 启动接收方式
    var shareId: String,

    val directoryId: String = "", // 文件目录id
    var fileName: String = "", //  文件名
    var directoryPath: String = "", // 文件路径

    val isShareUserInit: Boolean = false,
    val email: String = "", // 邮箱
    val nickname: String = "", // 昵称
    val expireTime: Long = 0L, // 过期时间
    val isWillExpire: Boolean = true, // 即将过期
    val localAvatarType: LocalAvatarType = LocalAvatarType.AVATAR_0
) : Parcelable
