/*
 * Holds the same two fields as GooglePlayProductBean, without serialization or key renaming.
 */
package com.cloud.sophon.android.models.results

data class GooglePlayProductBeanDatabase(
    val offerId: String,
    val productUId: String
)
