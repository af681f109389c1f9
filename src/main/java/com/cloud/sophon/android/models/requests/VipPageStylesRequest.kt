/*
 * Holds two optional StyleRequest entries, each defaulting to null so either may be omitted.
 */
package com.cloud.sophon.android.models.requests

data class VipPageStylesRequest(
    val style2: StyleRequest? = null,
    val style0: StyleRequest? = null
)
