/*
 * Serializable guide page record, with imageUrl mapped to the serialized key image_url.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GuidePage (
    @SerialName("image_url") val imageUrl: String,
    val name: String,
    val title: String,
)
