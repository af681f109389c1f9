/*
 * Lists share link lifetimes in milliseconds, with -1 meaning no expiry, and converts between
 * these values and the constants.
 */
package com.cloud.sophon.android.android.models.enums

enum class ShareExpirationType(val timeInMillis: Long) {
    SEVEN_DAYS(1000L * 60 * 60 * 24 * 7),       // 7天
    FIFTEEN_DAYS(1000L * 60 * 60 * 24 * 15),    // 15天
    THIRTY_DAYS(1000L * 60 * 60 * 24 * 30),     // 30天
    PERMANENT(-1);                              // 永久

    /**
     * Example: SEVEN_DAYS holds 604800000 ms and returns 604800. PERMANENT's -1 is returned as it
     * is, because integer division would turn it into 0.
     */
    fun toSeconds() = if (timeInMillis != -1L) (timeInMillis / 1000) else -1L

    companion object {
        fun fromTimeInMillis(timeInMillis: Long): ShareExpirationType {
            // Any value that matches no constant, such as 0, falls back to PERMANENT.
            return entries.find { it.timeInMillis == timeInMillis } ?: PERMANENT
        }
    }
}
