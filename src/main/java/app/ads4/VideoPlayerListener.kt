/*
 * Mirrors one guide video's ExoPlayer state into GuideVideoCache. Buffering marks the video
 * pending, ready marks it cached and starts playback, and idle or any player error clears both
 * marks. When an error is caused by a file data source failure, the listener also removes the
 * video's cacheStatus entry and deletes its cache file.
 */
package app.ads4

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.ExoPlayer
import app.log.JsonLogger

class VideoPlayerListener(
    private val videoId: String,
    private val player: ExoPlayer
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // The numbers are Player STATE_IDLE through STATE_ENDED, 1 to 4. Any other value is
            // ignored.
            1 -> {
                // STATE_IDLE：播放停止或出错，重置状态
                GuideVideoCache.downloadStates[videoId] = false
                GuideVideoCache.pendingDownloads[videoId] = false
                JsonLogger.logVerbose("Player idle for video: $videoId")
            }

            2 -> {
                // STATE_BUFFERING：播放缓冲中
                GuideVideoCache.pendingDownloads[videoId] = true
                JsonLogger.logVerbose("Player buffering for video: $videoId")
            }

            3 -> {
                // STATE_READY：准备就绪，标记为已缓存
                GuideVideoCache.downloadStates[videoId] = true
                GuideVideoCache.pendingDownloads[videoId] = false
                JsonLogger.logVerbose("Player ready for video: $videoId")
                // Set here so playback begins once data is ready. It has no effect if the flag is
                // already true.
                player.playWhenReady = true
            }

            // Ending leaves both maps untouched, so the video stays marked as cached.
            4 -> {
                // STATE_ENDED：播放完成
                JsonLogger.logVerbose("Player ended for video: $videoId")
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        JsonLogger.logError("Player error for video: $videoId", error)
        // Both marks are cleared for every error, not only for file errors.
        GuideVideoCache.downloadStates[videoId] = false
        GuideVideoCache.pendingDownloads[videoId] = false

        // 如果是文件数据源错误，清除损坏的缓存
        if (error.cause is FileDataSource.FileDataSourceException) {
            val videoId = this.videoId
            GuideVideoCache.cacheStatus.remove(videoId)
            val cacheFile = GuideVideoCache.getCacheFile(videoId)
            // An absent file needs no deletion. An exception thrown while deleting is logged, not
            // rethrown.
            if (cacheFile.exists()) {
                try {
                    cacheFile.delete()
                    JsonLogger.logVerbose("Deleted corrupted cache file: ${cacheFile.absolutePath}")
                } catch (e: Exception) {
                    JsonLogger.logError("Failed to delete corrupted cache file", e)
                }
            }
        }
    }
}
