/*
 * Serializable paging parameters, defaulting to page 1 with 20 items per page.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
class HideListRequest (
    var page: Int = 1,
    var pageSize: Int = 20,
)
