/*
 * Names the distribution channels by string value. from matches case-insensitively and falls back
 * to GOOGLE_PLAY, so "Telegram" gives TELEGRAM.
 */
package com.cloud.sophon.android.android.models.enums

enum class DistributionChannel(val value: String) {
    GOOGLE_PLAY("googlePlay"),
    OFF_STORE("offStore"),
    TELEGRAM("telegram"),
    ;

    companion object {
        fun from(value: String): DistributionChannel {
            return entries.find { it.value.equals(value, ignoreCase = true) } ?: GOOGLE_PLAY
        }
    }


}
