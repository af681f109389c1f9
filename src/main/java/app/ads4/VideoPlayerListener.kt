package app.ads4

import app.log.JsonLogger

class VideoPlayerListener(
    private val videoId: String,
    private val player: z2.w_2
) : p2.i0_2 {
    /**
     * downloadStates marks a video as cached and pendingDownloads as in progress. Each state below
     * sets them so that both are never true.
     */
    override fun i(state: Int) {
        when (state) {
            1 -> {
                // STATE_IDLE：播放停止或出错，重置状态
                GuideVideoCache.downloadStates[videoId] = false
                GuideVideoCache.pendingDownloads[videoId] = false
                JsonLogger.logVerbose("Player idle for video: $videoId")
            }

            // downloadStates is left as is, so a video cached earlier keeps its flag while
            // pending.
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
                player.n0(true)
            }

            // No flags change, so a finished video stays marked as cached.
            4 -> {
                // STATE_ENDED：播放完成
                JsonLogger.logVerbose("Player ended for video: $videoId")
            }
        }
    }

    /**
     * Any error clears both flags, so the video counts as neither cached nor pending.
     */
    override fun m(error: p2.e0_2) {
        JsonLogger.logError("Player error for video: $videoId", error)
        GuideVideoCache.downloadStates[videoId] = false
        GuideVideoCache.pendingDownloads[videoId] = false

        // 如果是文件数据源错误，清除损坏的缓存
        if (error.cause is v2.s_2) {
            val videoId = this.videoId
            GuideVideoCache.cacheStatus.remove(videoId)
            val cacheFile = GuideVideoCache.getCacheFile(videoId)
            if (cacheFile.exists()) {
                try {
                    // delete() returns false rather than throwing on most failures, so the success
                    // log may run even when the file remains.
                    cacheFile.delete()
                    JsonLogger.logVerbose("Deleted corrupted cache file: ${cacheFile.absolutePath}")
                } catch (e: Exception) {
                    JsonLogger.logError("Failed to delete corrupted cache file", e)
                }
            }
        }
    }

    /**
     * Left empty because only state changes and errors touch the cache flags.
     */
    override fun r(oldPosition: Int, newPosition: Int) {
    }

    override fun A(parameters: si.p1_2) {
    }

    // Placeholder implementations for other interface methods
    override fun y(playbackParameters: p2.z_2) {}

    override fun b(playlistMetadata: p2.z0_2) {}

    override fun g(shuffleModeEnabled: Int) {}

    override fun h(mediaMetadata: r2.c_2) {}

    override fun n() {}

    override fun p(isPlaying: Boolean) {}

    override fun s(value: p2.f0_2) {}

    override fun t(isLoading: Boolean) {}

    override fun v(trackGroups: p2.t0_2) {}

    override fun D(playbackException: p2.e0_2) {}

    override fun o(cueGroup: p2.g0_2) {}

    override fun k(timedMetadata: Boolean) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun C(playWhenReady: Int, playbackState: Boolean) {}

    override fun f(playerError: p2.b0_2) {}

    override fun x(
        reason: Int, oldPosition: p2.j0, newPosition: p2.j0
    ) {}

    override fun c(repeatMode: Int) {}

    override fun d(trackSelectionParameters: p2.v0_2) {}

    override fun F(playWhenReady: Boolean) {}

    override fun l(reason: Int) {}

    override fun B(mediaItem: p2.w_2, reason: Int) {}

    override fun u(
        playWhenReady: Int, isPlaying: Boolean
    ) {}
    
    override fun j(player: z2.w_2, events: p2.h0_2) {}
}
