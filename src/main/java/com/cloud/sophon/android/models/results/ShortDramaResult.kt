/*
 * Serializable short drama entry holding text, categories, URLs, duration and hot score; every
 * field has a default, so absent keys decode to empty or zero values.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
class ShortDramaResult(

    val title: String = "",
    val description: String = "",
    val category: List<String> = ArrayList(),
    val coverUrl: String = "",
    val resourceUrl: String = "",
    val duration: Int = 0,
    val hotScore: String = "",

    )
