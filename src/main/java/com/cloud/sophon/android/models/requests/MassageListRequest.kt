/*
 * Requests one page of a conversation's messages, by default page 1 of 20.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Paging keys are literal dotted names, not a nested object.
 */
@Serializable
data class MassageListRequest(
    val conversationId: String,
    @SerialName("pagePagination.pageNum") val pageNum: Int = 1,
    @SerialName("pagePagination.pageSize") val pageSize: Int = 20
)
