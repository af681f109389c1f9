/*
 * Pairs an id string with a type string, both required.
 */
package com.cloud.sophon.android.models.requests

data class UnitIdRequest(
    val id: String,
    val type: String
)
