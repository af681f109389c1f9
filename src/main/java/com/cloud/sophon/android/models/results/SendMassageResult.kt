/*
 * Carries a conversation ID, which has no default, so decoding fails when it is absent.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class SendMassageResult(
    val conversationId: String,
)
