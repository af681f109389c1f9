/*
 * Serializable result holding a mutable, nullable list of ShortDramaResult entries, which stays
 * null when absent.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
class RecommendResult(
    var list: List<ShortDramaResult>? = null
)
