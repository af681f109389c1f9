/*
 * Starts HLS playback of an item on the activity's player. It resets the player, marks playback as
 * started and stores the item as current. It then builds a source that reads the m3u8 URL from
 * result through a disk cache fed by HTTP. PreviewPathResolver, built from the item, supplies the
 * cache keys. The player is prepared with playWhenReady set, so playback begins once enough is
 * buffered, and an analytics event records the start of loading with the item's fileId.
 */
package app.preview2

import analytics.AnalyticsTracker
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import media.cache.CacheProvider
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.results.VideoSpeedupInfoResult
import kotlinx.coroutines.CoroutineScope
import app.preview.PreviewPathResolver

/**
 * The player is reset before the new source is set. Cross-protocol redirects let HTTP and HTTPS
 * hops follow each other. DefaultLoadErrorHandlingPolicy(15) sets the minimum retry count for
 * failed loads to 15.
 */
fun PreviewVideoChannelActivity.loadHlsSourceLambda(
    item: PreviewListItem,
    context: Context,
    result: VideoSpeedupInfoResult,
): suspend CoroutineScope.() -> Unit = {
    resetPlayer()
    hasStartedPlayback = true
    currentItem = item

    val upstreamFactory = DefaultHttpDataSource.Factory()
        .setAllowCrossProtocolRedirects(true)

    val cacheDataSourceFactory = CacheDataSource.Factory()
        .setCache(CacheProvider.getCache(context))
        .setUpstreamDataSourceFactory(upstreamFactory)
        .setCacheKeyFactory(PreviewPathResolver(item, 1))

    val hlsMediaSource = HlsMediaSource.Factory(cacheDataSourceFactory)
        .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(15))
        .createMediaSource(
            MediaItem.fromUri(result.m3u8Url)
        )

    exoPlayer.setMediaSource(hlsMediaSource)
    exoPlayer.prepare()
    exoPlayer.playWhenReady = true

    AnalyticsTracker.logEvent(
        "file_video_m3u8_start_loading",
        mapOf(
            "fileId" to item.fileId,
        ),
    )
}
