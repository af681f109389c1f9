/*
 * Groups four Int identifiers describing the title, image and texts of one introductory page.
 */
package com.cloud.sophon.android.android.models.views

data class IntroductoryPage(
    val titleRes: Int,
    val imgRes: Int,
    val titleStringId: Int,
    val subTitleStringId: Int,
)
