/*
 * Maps ad scene strings to enum constants.
 */
package com.cloud.sophon.android.models.requests

enum class AdSceneType(val value: String) {
    SPLASH("splash"),
    INTERSTITIAL("interstitial"),
    NATIVE("native");

    companion object {
        /**
         * Matching is exact and case-sensitive; anything else, e.g. "Native", falls back to
         * SPLASH.
         */
        fun fromString(value: String): AdSceneType = entries.find { it.value == value } ?: SPLASH
    }
}
