/*
 * Serializable result carrying one dirId string; its default lets decoding succeed when the field
 * is missing.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class DirectoryCreateResult(
    val dirId: String = "",
)
