/*
 * Serializable search-history request holding a mutable limit that defaults to 20.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
class SearchHistoryRequest(
    var limit: Int = 20,
)
