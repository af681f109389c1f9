/*
 * Turns a redirect page string into an entry by exact, case-sensitive match, defaulting to NONE
 * when nothing matches.
 */
package com.cloud.sophon.android.models.enums

enum class HomeBannerRedirectAppPage(val value: String) {
    NONE("none"),
    PROMOTION("promotion");

    companion object {
        fun fromValue(value: String): HomeBannerRedirectAppPage {
            return entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
