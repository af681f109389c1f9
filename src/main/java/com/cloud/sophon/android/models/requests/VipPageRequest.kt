/*
 * Holds four required string lists; unlike VerificationRequest it carries no @Serializable
 * annotation.
 */
package com.cloud.sophon.android.models.requests

data class VipPageRequest(
    val applePlay: List<String>,
    val googlePlay: List<String>,
    val paypal: List<String>,
    val stripe: List<String>
)
