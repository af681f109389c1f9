/*
 * Holds the state a custom video player view shows: title, position and duration, playing and
 * loading flags, download progress, an error message, and completion.
 */
package com.cloud.sophon.android.android.models.views

/**
 * Every property is a var with a default, so an instance can be created empty and updated in
 * place.
 */
data class CustomVideoPlayerViewItem(
    var title: String = "",
    var currentPosition: Long = 0L,
    var totalDuration: Long = 0L,
    var isPlaying: Boolean = false,
    var isLoading: Boolean = false,
    var bytesLoaded: Long = 0L,
    var bytesPerSecond: Long = 0L,
    var isPlayError: String? = null,
    var isPlayComplete: Boolean = false
)
