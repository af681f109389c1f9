/*
 * Serializable payload pairing a pagination total with a list of crawler task records.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * Only pagePagination lacks a default, so decoding requires it, while a missing tasks field yields
 * an empty list.
 */
@Serializable
data class CrawlerTasksStatRequest(
    val pagePagination: PagePagination,
    val tasks: List<CrawlerTask> = listOf()
) {
    @Serializable
    data class PagePagination(
        val total: String = ""
    )

    /**
     * Every field has a default, so partial task objects still decode; progress falls back to "0",
     * not empty.
     */
    @Serializable
    data class CrawlerTask(
        val taskId: String = "",
        val url: String = "",
        val title: String = "",
        val duration: Float = 0f,
        val filesize: String = "",
        val taskStatus: Int = 0,
        val createTime: String = "",
        val endTime: String = "",
        val progress: String = "0",
        val downloadSpeed: Int = 0,
        val fileId: String = "",
        val errorMessage: String = ""
    )
}
