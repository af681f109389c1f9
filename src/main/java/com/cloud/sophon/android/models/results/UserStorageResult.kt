/*
 * Holds storage figures as Longs; with no defaults, all three fields must be present to decode.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class UserStorageResult(
        val free: Long,
        val total : Long,
        val used: Long
)
