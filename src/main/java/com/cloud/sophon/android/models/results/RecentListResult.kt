/*
 * Models one page of recent items for kotlinx.serialization; every property has a default, so keys
 * missing from the payload decode to empty values instead of failing.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecentListResult(
    val list: List<Item0> = emptyList(),
    val pagePagination: PagePagination = PagePagination()
) {
    /**
     * The viewObjectYpe property is read from a key spelled exactly that way, because no
     * SerialName renames it.
     */
    @Serializable
    data class Item0(
        val file: File = File(),
        val viewId: String = "",
        val viewObjectYpe: Int = 0
    ) {
        @Serializable
        data class File(
            val createAt: String = "",
            val dirParentId: String = "",
            val id: String = "",
            val isHidden: Boolean = false,
            val name: String = "",
            val path: String = "",
            val previewUrl: String = "",
            val queryDate: String = "",
            val size: String = "",
            val sourceEnabled: Boolean = false,
            val thumbs: Thumbs = Thumbs(),
            val type: Int = 0,
            val duration: Double = 0.0,
            val updateAt: String = ""
        ){
            /**
             * The SerialName annotation maps the capitalised "Icon" key onto the icon property.
             */
            @Serializable
            data class Thumbs(
                @SerialName("Icon")
                val icon: String = ""
            )
        }
    }

    /**
     * The total is kept as a string, so any count arithmetic needs a conversion first.
     */
    @Serializable
    data class PagePagination(
        val total: String = ""
    )
}
