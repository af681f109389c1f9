/*
 * Serializable share-list query: dirId may be null, and shareId and scene default to empty
 * strings.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class ReceiveShareListRequest(
    var dirId: String? = null,
    var shareId: String = "",
    var scene: String = "",
)
