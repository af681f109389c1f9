package app.preview2

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/** What the channel player's portrait controls ask of PreviewPlayerViewModel.handleAction. */
sealed class PlayerAction {
    /** The back button: landscape turns back to portrait, portrait closes the page. */
    object GoBack : PlayerAction()

    /** The menu button: the operations of the file playing. */
    data class ShowChannelInfo(val item: PreviewListItem?) : PlayerAction()

    /** Reload after a playback error. */
    object SwitchToNextSource : PlayerAction()

    /** Replay from [position]. */
    data class Seek(val position: Long) : PlayerAction()

    /** The speed list closes. */
    object ShowSpeedList : PlayerAction()

    /** A speed was picked. */
    data class SetSpeed(val speed: PlaybackSpeed) : PlayerAction()
}
