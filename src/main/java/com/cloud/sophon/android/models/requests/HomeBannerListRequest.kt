/*
 * Serializable request body holding a list of configs, each pairing a config name with a screen
 * name.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class HomeBannerListRequest(
    val configs: List<Config> = emptyList()
) {
    @Serializable
    data class Config(
        val configName: String = "",
        val screenName: String = ""
    )
}
