/*
 * Holds the profile fields and ID token of a signed-in account; every field may be null.
 */
package com.cloud.sophon.android.android.models.views

data class GoogleLoginData(
    val profilePictureUri: String?,
    val displayName: String?,
    val phoneNumber: String?,
    val email: String?,
    val givenName: String?,
    val idToken: String?,
    val familyName: String?,
)
