/*
 * Wraps one user record for kotlinx.serialization encoding and decoding.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * The defaulted user makes that key optional when decoding.
 */
@Serializable
data class UserProfileResult(
    val user: UserInfoResult = UserInfoResult()
)
