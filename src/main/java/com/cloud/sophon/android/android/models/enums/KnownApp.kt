/*
 * Maps a few well-known apps' display names to their Android package names.
 */
package com.cloud.sophon.android.android.models.enums

enum class KnownApp(val displayName: String, val packageName: String) {
    FACEBOOK("Facebook", "com.facebook.katana"),
    FACEBOOK_LITE("Facebook Lite", "com.facebook.lite"),
    TELEGRAM("Telegram", "org.telegram.messenger"),
    X("X", "com.twitter.android"),
    WHATSAPP("WhatsApp", "com.whatsapp"),
    DISCORD("Discord", "com.discord");

    companion object {
        fun knowApp(appName: String): String? {
            // Display names are matched ignoring case, so "telegram" finds org.telegram.messenger;
            // an unlisted name gives null.
            return entries.firstOrNull { it.displayName.equals(appName, ignoreCase = true) }?.packageName
        }
    }
}
