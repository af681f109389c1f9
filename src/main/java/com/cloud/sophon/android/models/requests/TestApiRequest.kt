/*
 * Serializable request where query and filter default to null and pagePagination must always be
 * supplied.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class TestApiRequest(
    val query: String? = null,
    val filter: Filter? = null,
    val pagePagination: PagePagination,
)
