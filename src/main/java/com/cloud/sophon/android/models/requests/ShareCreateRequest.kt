/*
 * Serializable data holding an optional expiry, preview and private flags, and a list of object
 * entries, where every property has a default value.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareCreateRequest(
    val expire: Long? = null,
    val list: List<Item0> = listOf(),
    val preview: Boolean = false,
    @SerialName("private")
    val `private`: Boolean = false
) {
    /**
     * Each entry pairs an object ID string with an integer type code, which default to empty and
     * zero.
     */
    @Serializable
    data class Item0(
        val objectId: String = "",
        val shareObjectType: Int = 0
    )
}
