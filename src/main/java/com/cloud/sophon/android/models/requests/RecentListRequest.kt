/*
 * Serializable paging request with mutable page, page size and channel ID, defaulting to page 1
 * with 20 per page.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
class RecentListRequest(
    var page: Int = 1,

    var pageSize: Int = 20,

    var channelId:String=""
)
