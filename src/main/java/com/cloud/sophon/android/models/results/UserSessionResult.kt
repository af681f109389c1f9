/*
 * Holds a user's session data decoded from serialized input, where only the id and user name must
 * be present.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from the input. sessionValue is the only mutable field and
 * uses its property name as its key.
 */
@Serializable
data class UserSessionResult(
    val id: String,
    @SerialName(value = "user_name")
    val userName: String,
    val nickname: String? = null,
    val status: Int? = 0,
    val avatar: String? = null,
    @SerialName(value = "created_at")
    val createdAt: String? = null,
    @SerialName(value = "preferred_theme")
    val preferredTheme: String? = null,
    val anonymous: Boolean = false,
    val group: UserSessionGroup? = null,
    var sessionValue: String? = null,
    val tags: List<String> = emptyList(),
)
