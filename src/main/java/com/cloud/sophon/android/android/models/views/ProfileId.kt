/*
 * Holds a single order ID string, which may be null.
 */
package com.cloud.sophon.android.android.models.views

data class ProfileId(
    val orderId: String?
)
