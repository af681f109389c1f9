/*
 * Serializable request body that carries the new nickname for a user update.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserNicknameRequest(
    val nickname: String = ""
)
