package com.cloud.sophon.android.models.enums.server

/**
 * Server share scene type enum
 * Defines different sharing methods and scenarios
 */
enum class ServerShareSceneType(val code: Int) {
    LINK_SHARE(1),    // 链接分享
    CODE_SHARE(2);    // 分享码分享
    
    companion object {
        fun fromCode(code: Int): ServerShareSceneType {
            // Any unrecognised code is treated as a link share.
            return entries.find { it.code == code } ?: LINK_SHARE
        }
    }
}
