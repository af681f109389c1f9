/*
 * Serializable request model with message entities, receiver fields and a sent-at string, each
 * optional and null by default.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class SendMassageRequest(
    val messageEntity: List<MessageEntity>? = null,
    val receiverId: String? = null,
    val receiverFrom: String? = null,
    val sentAt: String? = null
)
