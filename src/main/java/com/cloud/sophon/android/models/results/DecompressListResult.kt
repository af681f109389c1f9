/*
 * Holds a paged list of archive-decompression tasks decoded with kotlinx.serialization; every
 * property has a default, so JSON missing any of these keys still decodes instead of failing.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class DecompressListResult(
    val pagePagination: PagePagination = PagePagination(),
    val tasks: List<Task> = listOf()
) {

    /**
     * The total count is kept as text, not as a number.
     */
    @Serializable
    data class PagePagination(
        val total: String = ""
    )

    /**
     * One task entry; status and type stay raw integer codes, and progress defaults to zero.
     */
    @Serializable
    data class Task(
        val archiveFileName: String = "",
        val createTime: String = "",
        val progress: Int = 0,
        val taskId: String = "",
        val archiveFileId: String = "",
        val dstDirId: String = "",
        val taskStatus: Int = 0,
        val taskType: Int = 0
    )

}
