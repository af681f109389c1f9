/*
 * Holds one entry of a directory listing decoded with kotlinx.serialization, renaming two
 * snake_case keys to camelCase properties.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DirectoryListResultObject(
    @SerialName("create_date")
    val createDate: String,
    val date: String,
    val id: String,
    val name: String,
    val path: String,
    val size: Long,
    @SerialName("source_enabled")
    val sourceEnabled: Boolean,
    val thumb: Boolean,
    val type: String
)
