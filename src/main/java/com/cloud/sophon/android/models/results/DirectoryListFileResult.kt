/*
 * Holds one decoded directory-listing entry with its nested thumbnail data; every property has a
 * default, so kotlinx.serialization treats each key as optional when decoding.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and fileId are var, so they can be reassigned after decoding; fileId alone may be null.
 */
@Serializable
data class DirectoryListFileResult(
        val createAt: String = "",
        val dirParentId: String = "",
        val duration: Double = 0.0,
        var id: String = "",
        val isHidden: Boolean = false,
        val name: String = "",
        val path: String = "",
        val previewUrl: String = "",
        val queryDate: String = "",
        val size: String = "",
        val thumbs :Thumbs = Thumbs(),
        val type: Int = 0,
        val updateAt: String = "",
        var fileId: String? = null,
){
    /**
     * The icon property is read from and written to the JSON key "Icon".
     */
    @Serializable
    data class Thumbs(
        @SerialName("Icon")
        val icon: String = "",
        val url1: String = "",
    )
}
