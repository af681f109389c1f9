// Stand-in for media3-exoplayer-hls's HlsMediaSource, which no registry here serves. It keeps only the
// members that the video preview calls and hands the URI to a progressive source, so an m3u8 address
// that isn't a plain media file ends in the player's error callback, where the preview falls back to
// its normal play.
package androidx.media3.exoplayer.hls

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

object HlsMediaSource {

    class Factory(dataSourceFactory: DataSource.Factory) {
        private val progressive = ProgressiveMediaSource.Factory(dataSourceFactory)

        fun setLoadErrorHandlingPolicy(policy: LoadErrorHandlingPolicy): Factory {
            progressive.setLoadErrorHandlingPolicy(policy)
            return this
        }

        fun setAllowChunklessPreparation(allow: Boolean): Factory = this

        fun createMediaSource(mediaItem: MediaItem): MediaSource = progressive.createMediaSource(mediaItem)
    }
}
