/*
 * Holds a user profile decoded with kotlinx.serialization: the top-level record nests a membership
 * with its bundles, a list of roles and an affiliate record. Every property has a default, so a
 * payload missing any key still decodes, with empty strings, zero, empty lists or empty nested
 * objects filling in.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Date fields such as createdAt, lastLoginAt, startAt and endAt stay raw strings and are not
 * parsed or checked here.
 */
@Serializable
data class UserInfoResult(
    val avatarUrl: String = "",
    val createdAt: String = "",
    val email: String = "",
    val id: String = "",
    val lastLoginAt: String = "",
    val maskedEmail: String = "",
    val maskedNickname: String = "",
    val maskedPhone: String = "",
    val membership: Membership = Membership(),
    val nickname: String = "",
    val notes: String = "",
    val phone: String = "",
    val roles: List<Role> = listOf(),
    val systemAvatarId: Int = 0,
    val affiliate: Affiliate = Affiliate()
) {

    @Serializable
    data class Membership(
        val bundles: List<Bundle> = listOf(),
        val code: String = "",
        val description: String = "",
        val endAt: String = "",
        val id: String = "",
        val name: String = "",
        val startAt: String = ""
    ) {

        /**
         * quota is kept as text, not a number, so callers must convert it themselves.
         */
        @Serializable
        data class Bundle(
            val code: String = "",
            val description: String = "",
            val id: String = "",
            val name: String = "",
            val quota: String = ""
        )
    }

    @Serializable
    data class Role(
        val name: String = "",
        val roleType: Int = 0
    )

    @Serializable
    data class Affiliate(
        val code: String = "",
        val name: String = "",
        val level: Int =0,
        val parentAffiliateUid: String = "",

    )
}
