/*
 * Holds one directory's metadata as an immutable record that kotlinx.serialization can encode and
 * decode.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every key is present, and each key matches
 * its property name.
 */
@Serializable
data class DirDetails(
    val id: String,
    val parentId: String,
    val name: String,
    val size: Int,
    val childFolderNum: Int,
    val childFileNum: Int,
    val level: Int,
    val path: String,
    val queryDate: String,
    val updateAt: String,
    val createAt: String,
    val isHidden: Boolean,
    val isRoot: Boolean,
)
