/*
 * Product id lists per payment channel; all four JSON keys are required, and applepay and
 * googlepay map to renamed properties.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VipPage(
    @SerialName("applepay")
    val applePlay: List<String>,
    @SerialName("googlepay")
    val googlePlay: List<String>,
    @SerialName("paypal")
    val paypal: List<String>,
    @SerialName("stripe")
    val stripe: List<String>
)
