/*
 * Holds one VipGroup per payment channel; the applepay and googlepay JSON keys map onto the
 * property names below.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VipProductsGroup(
    @SerialName("applepay")
    val applePlay: VipGroup,
    @SerialName("googlepay")
    val googlePlay: VipGroup,
    val paypal: VipGroup,
    val stripe: VipGroup,
)
