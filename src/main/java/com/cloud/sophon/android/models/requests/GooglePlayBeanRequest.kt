/*
 * Groups GooglePlayProductBeanRequest items with an optional probability string that defaults to
 * null.
 */
package com.cloud.sophon.android.models.requests

data class GooglePlayBeanRequest(
    val probability: String? = null,
    val products: List<GooglePlayProductBeanRequest>
)
