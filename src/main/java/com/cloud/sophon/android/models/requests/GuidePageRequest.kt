/*
 * Bundles required image URL, name and title strings for one guide page.
 */
package com.cloud.sophon.android.models.requests

data class GuidePageRequest(
    val imageUrl: String,
    val name: String,
    val title: String
)
