/*
 * Holds storage figures as strings; the defaults let decoding succeed when fields are absent.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class UserStorage2Result(
    val free: String = "",
    val total: String = "",
    val used: String = ""
)
