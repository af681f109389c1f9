/*
 * Wraps the single feature code that a permission request carries.
 */
package com.cloud.sophon.android.models.requests

data class UserPowerPermissionRequest(
    val featureCode: String
)
