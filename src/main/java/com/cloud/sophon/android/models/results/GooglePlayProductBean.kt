/*
 * Serializable product entry whose two fields are read from and written to the keys offer_id and
 * product_id.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GooglePlayProductBean(
    @SerialName("offer_id")
    val offerId: String,
    @SerialName("product_id")
    val productUId: String
)
