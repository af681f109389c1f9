/*
 * Serializable result with a single hasRight flag, which decoding requires because it has no
 * default value.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class UserPowerPermissionResult(
	val hasRight: Boolean
)
