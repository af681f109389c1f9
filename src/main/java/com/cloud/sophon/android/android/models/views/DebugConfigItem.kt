/*
 * Holds debug settings: four base URL strings and two flags, one for random-MD5 uploads and one
 * enabling the sandbox URL.
 */
package com.cloud.sophon.android.android.models.views

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization can encode and decode this class, and any missing key takes its declared
 * default.
 */
@Serializable
data class DebugConfigItem(
    val baseUrl: String = "",
    val baseCloudUrl: String = "",
    val baseWebUrl: String = "",
    val baseSandboxUrl: String = "",
    val isUseRandomMd5Upload: Boolean = false,
    val isEnableSandboxUrl: Boolean = false
)
