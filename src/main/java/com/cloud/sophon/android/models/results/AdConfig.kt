/*
 * Serializable ad configuration pairing global settings with a list of ad items.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class AdConfig(
    val global: GlobalAdSettings,
    val ads: List<AdItem>
)
