package com.cloud.sophon.android.models.enums.server

/**
 * Server third party login type enum
 * Defines different third party authentication methods
 */
enum class ServerThirdPartyLoginType(val type: Int) {
    INVALID(0),  // invalid
    FACEBOOK(1),   // Facebook
    GOOGLE(2),  // Google
    APPLE(3);        // Apple
    
    companion object {
        fun fromType(type: Int): ServerThirdPartyLoginType {
            // Both 0 and any unrecognised type yield INVALID, so one check covers both.
            return entries.find { it.type == type } ?: INVALID
        }
    }
}
