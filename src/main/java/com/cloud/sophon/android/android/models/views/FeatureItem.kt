/*
 * Describes one feature by an optional Int title, description and icon, plus a required
 * SubscriptionPower.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.SubscriptionPower

data class FeatureItem(
    val title: Int? = null,
    val description: Int? = null,
    val icon: Int? = null,
    val power: SubscriptionPower
)
