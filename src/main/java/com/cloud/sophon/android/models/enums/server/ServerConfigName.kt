package com.cloud.sophon.android.models.enums.server

/**
 * Server API configuration names enum
 * Contains the configuration names from the server
 */
enum class ServerConfigName(val configName: String) {
    BANNER("banner"),
    REWARDED_VIDEO("Rewarded video"),
    AFFILIATE_CENTER("affiliate center"),
    UNKNOWN("unknown");
    
    companion object {
        /**
         * Find ServerConfigName enum from config name string
         * @param configName Config name string from API
         * @return ServerConfigName enum value or UNKNOWN if not found
         */
        fun fromConfigName(configName: String): ServerConfigName {
            return ServerConfigName.entries.find {
                // Case is ignored but spaces are not: "Rewarded Video" matches REWARDED_VIDEO,
                // while "rewarded_video" falls back to UNKNOWN.
                it.configName.equals(configName, ignoreCase = true)
            } ?: UNKNOWN
        }
    }
}
