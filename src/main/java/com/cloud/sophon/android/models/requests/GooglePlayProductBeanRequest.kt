/*
 * Pairs an offer id with a product id string, both required and non-null.
 */
package com.cloud.sophon.android.models.requests

data class GooglePlayProductBeanRequest(
    val offerId: String,
    val productUId: String
)
