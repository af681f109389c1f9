/*
 * Serializable wrapper whose nullable detail defaults to null, so decoding tolerates its absence.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class DirectorDetailResult(
    var detail: DirectoryListDirectoryResult? = null,
)
