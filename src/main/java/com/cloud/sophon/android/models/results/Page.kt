/*
 * Serializable holder of an optional total, kept as text and null when absent.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class Page(
    val total: String?=null
)
