/*
 * Maps platform integers to entries, defaulting to WEB. isMobilePlatform is true only for 1 and 2,
 * so an unknown type such as 7 counts as non-mobile.
 */
package com.cloud.sophon.android.models.enums

/**
 * 平台枚举
 */
enum class ServerPlatformType(val type: Int) {
    PLAYSTORE(1),
    APPSTORE(2),
    WEB(3),
    PC(4);

    companion object {
        fun fromType(type: Int): ServerPlatformType {
            return entries.find { it.type == type } ?: WEB
        }

        fun isMobilePlatform(type: Int): Boolean {
            return with(fromType(type)) {
                this == PLAYSTORE || this == APPSTORE
            }
        }
    }
}
