/*
 * Describes a policy record decoded from JSON with kotlinx.serialization.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fileType may be omitted, in which case it defaults to an empty list; it also accepts an
 * explicit null.
 */
@Serializable
data class DirectoryListResultPolicy(
    @SerialName("file_type")
    val fileType: List<String>? = emptyList(),

    val id: String,

    @SerialName("max_size")
    val maxSize: Long,

    val name: String,

    val type: String
)
