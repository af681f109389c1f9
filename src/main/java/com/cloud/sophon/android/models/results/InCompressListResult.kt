/*
 * Holds a serializable tree of an archive's contents: top-level directories and files, plus a flag
 * marking the archive as encrypted.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode to empty values instead of
 * failing.
 */
@Serializable
data class InCompressListResult(
    val dirs: List<Directory> = emptyList(),
    val files: List<CompressedFile> = emptyList(),
    val isEncrypted: Boolean = false,
) {

    /**
     * Recursive: each directory nests its own subdirectories and files.
     */
    @Serializable
    data class Directory(
        val dirName: String = "",
        val dirs: List<Directory> = emptyList(),
        val files: List<CompressedFile> = emptyList()
    )


    @Serializable
    data class CompressedFile(
        val fileName: String = "",
        val fileSize: String = "",
        val lastModifiedAt: String = "",
    )
}
