/*
 * Serializable verification result; absent fields decode as an empty checksum and false.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class CheckVerificationResult(val checksum: String = "", val isValid: Boolean = false)
