/*
 * Holds optional per-platform settings, and a missing android or ios key decodes as null.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class Platforms(
    val android: PlatformUnitIds? = null,
    val ios: PlatformUnitIds? = null
)
