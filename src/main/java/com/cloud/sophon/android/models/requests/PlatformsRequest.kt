/*
 * Pairs optional Android and iOS unit id settings; either may be null.
 */
package com.cloud.sophon.android.models.requests

data class PlatformsRequest(
    val android: PlatformUnitIdsRequest? = null,
    val ios: PlatformUnitIdsRequest? = null,
)
