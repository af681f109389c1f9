/*
 * Lists playback rates from 0.5 to 2.0 as float multipliers and resolves each rate to a localized
 * label.
 */
package com.cloud.sophon.android.android.models.enums

import android.content.Context
import com.cloud.sophon.android.android.R

enum class PlaybackSpeed(val speed: Float) {
    SPEED_0_5(0.5f),
    SPEED_0_75(0.75f),
    NORMAL(1.0f),
    SPEED_1_25(1.25f),
    SPEED_1_5(1.5f),
    SPEED_1_75(1.75f),
    SPEED_2_0(2.0f);

    /**
     * Needs a Context because the labels come from string resources. NORMAL uses the 1x label, and
     * each other constant uses the resource that matches its rate.
     */
    fun getString(context: Context): String {
        return when (this) {
            SPEED_0_5 -> context.getString(R.string.speed_0_5)
            SPEED_0_75 -> context.getString(R.string.speed_0_75)
            NORMAL -> context.getString(R.string.speed_1x)
            SPEED_1_25 -> context.getString(R.string.speed_1_25)
            SPEED_1_5 -> context.getString(R.string.speed_1_5)
            SPEED_1_75 -> context.getString(R.string.speed_1_75)
            SPEED_2_0 -> context.getString(R.string.speed_2_0)
        }
    }
}
