package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * 消息主体内容
 *
 * @param contentType 内容类型
 * @param content 内容
 */
@Serializable
data class MessageEntity(
    val contentType: String? = null,
    val content: String? = null
)
