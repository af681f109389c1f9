/*
 * Intent-style data class wrapping one selected PlaybackSpeed value.
 */
package app.channel.preview

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import base.AppContextHolder

data class OnSpeedChange(val speed: PlaybackSpeed) : AppContextHolder()
