/*
 * Loads an HLS stream for the item into the activity's ExoPlayer through the app cache, starts
 * playback and logs an analytics event with the file id.
 */
package app.preview

import android.content.Context
import analytics.AnalyticsTracker
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.results.VideoSpeedupInfoResult
import media.cache.CacheProvider

// 使用 m3u8 地址准备 HLS 播放并开始播放
fun PrepareHlsPlaybackLambda(
    activity: PreviewVideoActivity,
    item: PreviewListItem,
    context: Context,
    pattern: VideoSpeedupInfoResult
) {
    activity.pausePlayer()
    // LifecycleStartedLambda only resumes the player once this flag is set.
    activity.isPlaybackReported = true

    // 记录当前播放条目
    activity.currentItem = item

    // 构建 HLS 媒体数据源
    val httpFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
    val cacheFactory = CacheDataSource.Factory()
        .setCache(CacheProvider.getCache(context))
        .setUpstreamDataSourceFactory(httpFactory)
        .setCacheKeyFactory(PreviewPathResolver(item, 0))

    // Sets the minimum retry count for retryable load errors to 15.
    val loadPolicy = DefaultLoadErrorHandlingPolicy(15)
    val mediaSource = HlsMediaSource.Factory(cacheFactory).apply {
        setLoadErrorHandlingPolicy(loadPolicy)
        // Lets preparation use playlist data without downloading segments where possible.
        setAllowChunklessPreparation(true)
    }.createMediaSource(MediaItem.fromUri(pattern.m3u8Url))

    // 将解析好的 HLS 资源装载进 ExoPlayer
    val exoPlayer = activity.exoPlayer
    exoPlayer.setMediaSource(mediaSource)
    exoPlayer.prepare()
    exoPlayer.setPlayWhenReady(true)

    val params = mapOf("fileId" to item.fileId)

    // 上报开始加载 m3u8 事件
    AnalyticsTracker.logEvent("file_video_m3u8_start_loading", params)
}
