package com.cloud.sophon.android.models.results

import com.cloud.sophon.android.models.requests.MessageEntity
import kotlinx.serialization.Serializable

/**
 * 消息结果
 *
 * @param messageId 消息ID
 * @param conversationId 对话ID
 * @param messageEntity 消息主体
 * @param isMe 是否为自己发送的消息
 * @param messageType 消息类型
 * @param extra 额外信息
 * @param sentAt 消息发送时间
 */
@Serializable
data class Message(
    val messageId: String? = null,
    val conversationId: String? = null,
    val messageEntity: List<MessageEntity>,
    val isMe: Boolean? = null,
    val messageType: Int? = null,
    val extra: List<ExtraEntity> = listOf(),
    val sentAt: String? = null
)
