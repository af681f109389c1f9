/*
 * Serializable page of messages plus pagination info; either field decodes to null when absent.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class MassageListDataResult(
    val messages:List<Message>? = null,
    val pagePagination:Page? = null
)
