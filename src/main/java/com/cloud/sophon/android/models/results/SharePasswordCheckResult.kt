/*
 * Serializable password-check verdict; isValid has no default, so decoded input must include it.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class SharePasswordCheckResult(
    val isValid: Boolean,
)
