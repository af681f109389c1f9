package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * 用户绑定后的第三方账号信息
 * @param bindId 绑定标识
 * @param platform 绑定的第三方登录平台
 * @param userId 用户标识
 * @param platformUserId 第三方平台标识
 * @param platformUserName 第三方平台昵称
 */
@Serializable
data class UserThirdBindResult(
    val bindId: String,
    val platform: String,
    val userId: String,
    val platformUserId: String,
    val platformUserName: String,
)
