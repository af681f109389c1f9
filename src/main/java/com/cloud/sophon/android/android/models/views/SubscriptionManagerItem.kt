/*
 * Display data for one subscription entry; only isUsed is mutable, defaulting to true.
 */
package com.cloud.sophon.android.android.models.views

data class SubscriptionManagerItem(
    val title: String,
    val description: String,
    val icon: Int,
    val time: String,
    val price: String,
    var isUsed: Boolean = true
) {

}
