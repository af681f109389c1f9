/*
 * Serializable result carrying a single viewId, which defaults to empty when the field is absent.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class RecentCreateResult(
    val viewId: String = "",
)
