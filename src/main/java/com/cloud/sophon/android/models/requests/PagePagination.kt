/*
 * Serializable paging request whose pageNum and pageSize have no defaults, so both must be given.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
public data class PagePagination(
    val pageNum: Int,
    val pageSize: Int
)
