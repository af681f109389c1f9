/*
 * Serializable result with an optional probability string, defaulting to null, and a product list.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class GooglePlayBean(
     val probability: String ?= null,
     val products: List<GooglePlayProductBean>
)
