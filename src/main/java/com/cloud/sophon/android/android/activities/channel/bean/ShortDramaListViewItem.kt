/*
 * Holds one short-drama list entry as a Parcelable value for Intents and Bundles, and every field
 * defaults to empty or zero.
 */
package com.cloud.sophon.android.android.activities.channel.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortDramaListViewItem(
    val title: String = "",
    val description: String = "",
    val category: List<String> = ArrayList(),
    val coverUrl: String = "", // 封面
    val resourceUrl: String = "", // 资源链接
    val duration: Int = 0,
    val hotScore: String = "" // 热度
) : Parcelable {
    companion object
}
