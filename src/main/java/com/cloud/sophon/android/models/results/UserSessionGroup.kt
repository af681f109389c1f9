/*
 * Holds a user group's id, optional name and its on/off options plus a numeric sourceBatch
 * setting, as a value kotlinx.serialization can encode and decode.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; every other property has a default, so input without that key
 * gets null, false or 0.
 */
@Serializable
data class UserSessionGroup(
    val id: Int,
    val name: String? = null,
    val allowShare: Boolean = false,
    val allowRemoteDownload: Boolean = false,
    val allowArchiveDownload: Boolean = false,
    val shareDownload: Boolean = false,
    val compress: Boolean = false,
    val webdav: Boolean = false,
    val sourceBatch: Int = 0,
    val advanceDelete: Boolean = false,
    val allowWebDAVProxy: Boolean = false,
)
