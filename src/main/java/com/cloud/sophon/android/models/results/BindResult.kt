/*
 * Serializable list of bind entries; a missing field decodes as empty.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class BindResult(
    val bindInfo: List<UserThirdBindResult> = emptyList()
)
