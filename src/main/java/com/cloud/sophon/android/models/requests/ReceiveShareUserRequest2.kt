package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * @description:接受分享用户创建请求实体
 **/

@Serializable
data class ReceiveShareUserRequest2(

        var shareId: String = "",

        var scene: String = "",

        val message: String = "",

        val hasChannel: String = "y"

)
