/*
 * Defines a serializable record of four nullable, mutable properties.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these keys is missing.
 */
@Serializable
data class ChannelEntry(
    var isOpenEntry: Boolean? = null,
    var fileUpdatedCount: Int? = null,
    var coverShortDrama: ShortDramaResult? = null,
    var coverChannel: CoverChannel? = null
)
