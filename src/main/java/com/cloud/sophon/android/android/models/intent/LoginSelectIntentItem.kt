package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 登录选项页面跳转参数封装类
 */
@Parcelize
data class LoginSelectIntentItem(
    val shareId: String?,
    val password: String?,
) : Parcelable
