/*
 * Serializable result that pairs a list of Item with its PagePagination; both fields are required
 * when decoding.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class TestApiResult(
    val list: List<Item>,
    val pagePagination: PagePagination
)
