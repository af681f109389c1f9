/*
 * Wraps one GooglePlayBean under the field googlepay so kotlinx.serialization can encode and
 * decode it.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class Style(
    val googlepay: GooglePlayBean
)
