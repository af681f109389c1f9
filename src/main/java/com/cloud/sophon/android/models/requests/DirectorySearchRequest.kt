/*
 * Holds a serializable search request: an optional filter, query text and channel id, plus paging
 * and sort order, nested so kotlinx.serialization encodes and decodes the whole tree together.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any of them; channelId is a
 * var and can be set after construction.
 */
@Serializable
data class DirectorySearchRequest(
    val filter: Filter? = null,
    val pagePagination: PagePagination = PagePagination(),
    val query: String? = null,
    var channelId: String? = null
) {
    @Serializable
    data class Filter(
        val fileType: Int? = null,
        val timeRange: TimeRange? = null
    ) {
        /**
         * Times stay plain strings, empty by default, and no format is checked here.
         */
        @Serializable
        data class TimeRange(
            val endTime: String = "",
            val startTime: String = ""
        )
    }

    @Serializable
    data class PagePagination(
        val order: Order? = null,
        val pageNum: Int = 0,
        val pageSize: Int = 0
    ) {
        @Serializable
        data class Order(
            val fields: List<Field> = listOf()
        ) {
            @Serializable
            data class Field(
                val direction: Int = 0,
                val field: String = ""
            )
        }
    }
}
