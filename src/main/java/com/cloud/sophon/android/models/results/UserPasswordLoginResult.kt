package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 账户密码登录结果
@Serializable
data class UserPasswordLoginResult(
	val token: String = "",
	@SerialName("User")
	val user: UserInfoResult = UserInfoResult()
)
