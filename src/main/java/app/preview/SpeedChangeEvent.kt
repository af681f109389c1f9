package app.preview

import app.ui.UiEvent
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

/**
 * UI event carrying the newly selected playback speed.
 */
data class OnSpeedChange(val item: PlaybackSpeed) : UiEvent()
