/*
 * Serializable entry requiring file details, directory details and an isDir flag; none of the
 * three is optional.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class Item(
    val file: FileDetails,
    val dir: DirDetails,
    val isDir: Boolean,
)
