/*
 * Models one page of recycle-bin listing data as kotlinx.serialization classes: deleted folders,
 * deleted files with their thumbnails, and a pagination block.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing a key decodes to an empty list or value
 * instead of failing.
 */
@Serializable
data class RecycleBinListResult(
    val dirs: List<Dir> = emptyList(),
    val files: List<File> = emptyList(),
    val pagePagination: PagePagination = PagePagination()
) {
    @Serializable
    data class Dir(
        val createAt: String = "",
        val deleteAt: String = "",
        val id: String = "",
        val name: String = "",
        val parentId: String = "",
        val updateAt: String = ""
    )

    /**
     * size is kept as a string, not a number.
     */
    @Serializable
    data class File(
        val createAt: String = "",
        val deleteAt: String = "",
        val dirParentId: String = "",
        val duration: Double = 0.0,
        val fileType: Int = 0,
        val id: String = "",
        val name: String = "",
        val previewUrl: String = "",
        val size: String = "",
        val thumbs: Thumbs = Thumbs(),
        val updateAt: String = ""
    ) {
        /**
         * icon maps to the JSON key Icon with a capital letter.
         */
        @Serializable
        data class Thumbs(
            @SerialName("Icon")
            val icon: String = "",
            val url1: String = ""
        )
    }

    /**
     * total is a string, so callers must parse it before doing arithmetic.
     */
    @Serializable
    data class PagePagination(
        val total: String = ""
    )
}
