/*
 * Serializable holder for two optional page styles, each null unless supplied.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class VipPageStyles(
    val style2: Style? = null,
    val style0: Style? = null
)
