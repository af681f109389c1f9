/*
 * Turns a banner redirect string into an entry by exact, case-sensitive match, defaulting to
 * WEB_URL for unknown values.
 */
package com.cloud.sophon.android.models.enums

enum class HomeBannerRedirectType(val value: String) {
    WEB_URL("web_url"),
    APP_PAGE("app_page");

    companion object {
        fun fromValue(value: String): HomeBannerRedirectType {
            return entries.firstOrNull { it.value == value } ?: WEB_URL
        }
    }
}
