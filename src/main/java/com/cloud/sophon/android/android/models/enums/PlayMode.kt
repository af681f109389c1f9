/*
 * Defines playback repeat modes, each with a status icon, and a fixed order for stepping through
 * them.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

enum class PlayMode(val iconRes: Int) {
    SINGLE_LOOP(R.drawable.icon_play_stauts_single_loop),

    LIST_LOOP(R.drawable.icon_play_status_list_loop),

    RANDOM(R.drawable.icon_play_status_random_playback),

    SEQUENTIAL(R.drawable.icon_play_stauts_sequential_playback);

    /**
     * Steps through a four-mode cycle. SEQUENTIAL wraps back to SINGLE_LOOP, so four calls in a
     * row return the starting mode.
     */
    fun nextMode(): PlayMode {
        return when (this) {
            SINGLE_LOOP -> LIST_LOOP
            LIST_LOOP -> RANDOM
            RANDOM -> SEQUENTIAL
            SEQUENTIAL -> SINGLE_LOOP
        }
    }
}
