/*
 * Unlike Page, total here has no default, so decoding fails without it.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class PagePagination(
    val total: String
)
