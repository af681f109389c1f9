/*
 * Models a received share's settings and the user who shared it, with a Group nested in a
 * ShareUser nested in the result.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills absent fields with false, empty
 * strings or null.
 */
@Serializable
data class ReceiveShareConfigResult(
    val isExpired: Boolean = false,
    val remainingTime: Int? = null,
    val requiresPassword: Boolean = false,
    val password: String = "",
    val shareId: String = "",
    val shareUser: ShareUser = ShareUser(),
    val isToken: Boolean = false,
    val channelId: String? = null,
) {
    /**
     * A missing user object decodes to empty strings and systemAvatarId 0.
     */
    @Serializable
    data class ShareUser(
        val avatarUrl: String = "",
        val createdAt: String = "",
        val email: String = "",
        val group: Group = Group(),
        val id: String = "",
        val lastLoginAt: String = "",
        val nickname: String = "",
        val maskedEmail: String = "",
        val maskedNickname: String = "",
        val notes: String = "",
        val phone: String = "",
        val systemAvatarId: Int = 0,
    ) {
        /**
         * A missing group decodes to an empty id and name.
         */
        @Serializable
        data class Group(
            val id: String = "",
            val name: String = "",
        )
    }
}
