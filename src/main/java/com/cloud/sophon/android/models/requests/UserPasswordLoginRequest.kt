/*
 * Carries an email and password as a serializable login request.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class UserPasswordLoginRequest constructor(
    val email: String,
    val password: String
)
