package events

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.preview.audio.DismissSheetEvent
import app.preview.audio.OnChangeSpeedClick
import app.preview.audio.OnSeekTo
import app.preview.audio.StartPreparePlay
import app.preview2.PlayPauseEvent
import app.preview2.PlayerEvent
import com.cloud.sophon.android.android.activities.preview.audio.PreviewAudioActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * Carries out the audio view model's player events on the activity's player.
 */
class PlayerEventCollector(private val activity: PreviewAudioActivity, private val kind: Int) : FlowCollector<PlayerEvent> {

    override suspend fun emit(value: PlayerEvent) {
        val player = activity.exoPlayer
        when (value) {
            is StartPreparePlay -> {
                val item = value.item
                // A downloaded file plays from disk; otherwise the preview URL is streamed with the
                // item's headers. content:// paths go through DefaultDataSource as they are.
                val uri = when {
                    item.localFilePath.startsWith("content://") -> Uri.parse(item.localFilePath)
                    item.isLocalFileExists && item.localFilePath.isNotEmpty() -> Uri.fromFile(File(item.localFilePath))
                    else -> Uri.parse(item.filePreviewUrl)
                }
                val http = DefaultHttpDataSource.Factory().setDefaultRequestProperties(item.fileUrlHeaders)
                val source = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(activity, http))
                    .createMediaSource(MediaItem.fromUri(uri))
                player.setMediaSource(source)
                player.prepare()
                player.playWhenReady = true
            }
            PlayPauseEvent -> if (player.isPlaying) player.pause() else player.play()
            is OnSeekTo -> player.seekTo(value.position)
            is OnChangeSpeedClick -> player.setPlaybackSpeed(value.item.speed)
            // Sent for the restart button: play the current track again from its start.
            DismissSheetEvent -> {
                player.seekTo(0L)
                player.playWhenReady = true
            }
        }
    }
}
