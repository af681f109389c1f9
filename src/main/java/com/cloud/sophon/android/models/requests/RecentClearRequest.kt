/*
 * Serializable request body holding an optional list of view IDs, null unless supplied.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class RecentClearRequest (

    val viewIds: MutableList<String>? = null
)
