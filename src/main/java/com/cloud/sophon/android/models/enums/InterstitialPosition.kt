/*
 * Named interstitial positions, each with a mutable enabled flag. Enum entries are single
 * instances, so every caller in the process sees the same flag.
 */
package com.cloud.sophon.android.models.enums

enum class InterstitialPosition(val positionName: String, var enabled: Boolean = false) {
    CHANNEL_ALL("channel_all"),
    PAYMENT_EXIT("payment_exit"),
    PDF_CONVERT_COMPLETE("pdf_convert_complete"),
    PREVIEW_FILE_EXIT("preview_file_exit"),
    SEARCH_EXIT("search_exit"),
    SHARE_CLOSE("share_close"),
    SHARE_SAVE_SUCCESS("share_save_success"),
    VIDEO_EXIT("video_exit");

    companion object {
        /**
         * Overwrites every entry's flag from a map keyed by positionName. A position missing from
         * the map becomes disabled, so each call replaces the previous state rather than merging
         * into it.
         */
        fun updatePositionsEnabled(positionEnabledMap: Map<String, Boolean>) {
            entries.forEach { position ->
                position.enabled = positionEnabledMap[position.positionName] ?: false
            }
        }

        /**
         * Returns null rather than a default when no name matches.
         */
        fun fromPositionName(positionName: String): InterstitialPosition? {
            return entries.firstOrNull { it.positionName == positionName }
        }
    }
}
