/*
 * Creates or updates the PlayerView for a guide video. In mode 0 the argument is a Context, and it
 * returns a new white, controller-less, fit-scaled PlayerView. In any other mode the argument is
 * an existing view, the player is attached, and it returns Unit.
 */
package app.newuser

import android.content.Context
import android.graphics.Color
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * 视频播放器
 */
class PlayerViewBinder(private val player: ExoPlayer, private val mode: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {

        if (mode == 0) {
            return (PlayerView(p1 as Context)).apply {
                setBackgroundColor(Color.WHITE)
                setUseController(false)
                setPlayer(player)
                setShutterBackgroundColor(Color.WHITE)
                setKeepContentOnPlayerReset(true)
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)

            }
        } else {
            val playerView = p1 as PlayerView

            // Assigning only when the player differs avoids detaching and reattaching the same
            // player on every update.
            if (playerView.player != player) {
                playerView.player = player
            }
        }
        return Unit

    }
}
