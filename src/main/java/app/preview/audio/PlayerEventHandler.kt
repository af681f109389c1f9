/*
 * Turns one untyped UI callback value into an intent for PreviewAudioViewModel. The constructor's
 * kind chooses both how p1 is cast and which intent is sent, and every branch returns Unit.
 */
package app.preview.audio

import android.util.Log
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import kotlin.Unit

/**
 * A p1 that is null or of the wrong type for the chosen kind fails the cast and throws before any
 * intent is sent.
 */
class PlayerEventHandler(private val player: PreviewAudioViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val trackIndex = p1 as Int
                player.onIntent(SetPlayTrackIndex(trackIndex))
                return Unit
            }
            1 -> {
                val show = p1 as Boolean
                player.onIntent(UpdateSpeedVisible(show))
                return Unit
            }
            2 -> {
                val option = p1 as PlaybackSpeed
                player.onIntent(OnSpeedChange(option))
                return Unit
            }
            3 -> {
                val position = p1 as Float
                // Dragging is flagged before the position is sent, so the model already knows a
                // drag is in progress when the new position arrives.
                player.onIntent(SetPlayerDragging(true))
                // The Float is truncated toward zero, so 12.9f becomes 12L.
                player.onIntent(UpdateDraggedPosition(position.toLong()))
                return Unit
            }
            else -> {
                // Kinds other than 0 to 3 do the same as kind 0 and also log the index.
                val trackIndex = p1 as Int
                Log.d("CustomAudioPlayer", "onResetPlayClick: pass $trackIndex")
                player.onIntent(SetPlayTrackIndex(trackIndex))
                return Unit
            }
        }
    }

}
