package app.compose.player

import android.content.Context
import androidx.media3.ui.PlayerView
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer

/**
 * Being a (Context) -> PlayerView function, an instance can be passed straight to AndroidView.
 */
class PlayerViewFactory(
    private val player: VideoPlayer
) : (Context) -> PlayerView {

    // Creates a view bound to the player, without the built-in controller
    override fun invoke(context: Context): PlayerView {
        val view = PlayerView(context)
        view.player = player
        view.useController = false
        return view
    }
}
