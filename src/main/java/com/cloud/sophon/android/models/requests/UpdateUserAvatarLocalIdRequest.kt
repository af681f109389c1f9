/*
 * Serializable request carrying a system avatar id, which defaults to 0 when absent.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserAvatarLocalIdRequest(
    val systemAvatarId: Long = 0L,
)
