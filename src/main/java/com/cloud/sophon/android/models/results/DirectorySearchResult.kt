/*
 * Models a paged directory search response for kotlinx.serialization. Each list entry holds both a
 * folder record and a file record, and isDir tells which one applies. Every field has a default,
 * so missing keys decode to empty values.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DirectorySearchResult(
    val list: List<Item8> = listOf(),
    val pagePagination: PagePagination = PagePagination()
) {

    /**
     * Both dir and file are always present. The one that does not apply keeps its defaults, so
     * readers must branch on isDir.
     */
    @Serializable
    data class Item8(
        val dir: Dir = Dir(),
        val file: File = File(),
        val isDir: Boolean = false
    ) {
        @Serializable
        data class Dir(
            val childFileNum: Int = 0,
            val childFolderNum: Int = 0,
            val createAt: String = "",
            val id: String = "",
            val isHidden: Boolean = false,
            val level: Int = 0,
            val name: String = "",
            val parentId: String = "",
            val path: String = "",
            val queryDate: String = "",
            val size: Int = 0,
            val updateAt: String = ""
        )

        /**
         * Unlike Dir, size is a String here.
         */
        @Serializable
        data class File(
            val createAt: String = "",
            val dirParentId: String = "",
            val id: String = "",
            val fileId: String = "",
            val isHidden: Boolean = false,
            val name: String = "",
            val path: String = "",
            val previewUrl: String = "",
            val queryDate: String = "",
            val size: String = "",
            val sourceEnabled: Boolean = false,
            val thumbs: Thumbs = Thumbs(),
            val type: Int = 0,
            val duration: Double = 0.0,
            val updateAt: String = ""
        ) {
            @Serializable
            data class Thumbs(
                @SerialName(value = "Icon") val icon: String = ""
            )
        }
    }

    /**
     * total is a String, so callers must parse it before doing arithmetic. It is "" when absent.
     */
    @Serializable
    data class PagePagination(
        val total: String = ""
    )
}
