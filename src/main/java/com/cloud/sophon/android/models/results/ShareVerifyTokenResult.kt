/*
 * Serializable share-token check result; absent fields decode as invalid with an empty share ID.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class ShareVerifyTokenResult(

    val isValid: Boolean = false,
    val shareId: String ="",

    )
