/*
 * Bundles an image resource with title and subtitle string ids for one page.
 */
package com.cloud.sophon.android.android.models.views

data class LoginIntroductoryPage(
    val imgRes: Int,
    val titleStringId: Int,
    val subTitleStringId: Int
)
