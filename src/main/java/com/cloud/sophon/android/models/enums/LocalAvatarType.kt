/*
 * Maps a stored avatar number to one of six fixed avatars; null or any value outside 0 to 5 yields
 * AVATAR_0.
 */
package com.cloud.sophon.android.models.enums

enum class LocalAvatarType(val value: Long) {
    AVATAR_0(0L),
    AVATAR_1(1L),
    AVATAR_2(2L),
    AVATAR_3(3L),
    AVATAR_4(4L),
    AVATAR_5(5L);

    companion object {
        fun fromValue(value: Long?): LocalAvatarType {
            return LocalAvatarType.entries.firstOrNull { value != null && it.value == value } ?: AVATAR_0
        }
    }
}
