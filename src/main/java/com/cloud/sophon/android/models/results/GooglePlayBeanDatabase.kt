/*
 * Same fields as GooglePlayBean, but not serializable and holding GooglePlayProductBeanDatabase
 * items.
 */
package com.cloud.sophon.android.models.results

data class GooglePlayBeanDatabase(
    val probability: String ?= null,
    val products: List<GooglePlayProductBeanDatabase>
)
