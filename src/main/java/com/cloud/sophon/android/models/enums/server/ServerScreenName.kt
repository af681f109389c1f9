/*
 * Maps screen name strings, ignoring letter case, onto enum constants with an UNKNOWN fallback.
 */
package com.cloud.sophon.android.models.enums.server

enum class ServerScreenName(val screenName: String) {
    LAUNCH_SCREEN("launch screen"),
    MY_PROFILE("my profile"),
    HOME("home"),
    CLOUD("cloud"),
    SEARCH("search"),
    UNKNOWN("unknown");
    
    companion object {
        fun fromScreenName(screenName: String): ServerScreenName {
            return ServerScreenName.entries.find { 
                // For example "My Profile" gives MY_PROFILE, while "settings" falls back to
                // UNKNOWN.
                it.screenName.equals(screenName, ignoreCase = true) 
            } ?: UNKNOWN
        }
    }
}
