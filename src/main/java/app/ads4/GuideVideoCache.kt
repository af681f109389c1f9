/*
 * Keeps one ExoPlayer per guide video URL and plays a local copy when one exists, stored under
 * cacheDir/guide_videos with a name made from the URL's MD5 hash. prefetchGuideVideos starts a
 * VideoCacheFetcher download on the IO scope for each page URL not yet cached. isCached checks
 * both that the URL looks like a video and that a non-empty file exists. applicationContext must
 * be set before getPlayer or getCacheFile runs, because both read it.
 */
package app.ads4

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.log.Logger
import com.cloud.sophon.android.models.results.UserGuidePageDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.io.File
import java.security.MessageDigest

object GuideVideoCache {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context

    private val logger = Logger("GuideVideoCache")
    internal val scope = CoroutineScope(Job() + Dispatchers.IO)

    internal val httpClient = OkHttpClient()
    /**
     * A true entry that disagrees with the file on disk is removed by getPlayer or isCached.
     */
    internal val cacheStatus = mutableMapOf<String, Boolean>()

    @JvmField val playerCache = mutableMapOf<String, ExoPlayer>()
    @JvmField val downloadStates = mutableMapOf<String, Any>()
    @JvmField val pendingDownloads = mutableMapOf<String, Any>()

    // 支持的视频格式列表
    private val VIDEO_EXTENSIONS = listOf("mp4", "webm", "mov", "mkv", "avi", "flv", "m4v")

    /**
     * 获取或创建播放器
     * @param url 视频URL
     * @return ExoPlayer实例
     */
    fun getPlayer(url: String): ExoPlayer {
        // The builder block runs only on the first request for a URL; every later call returns the
        // same player, whose media source was fixed when it was created.
        return playerCache.getOrPut(url) {
            logger.v("Creating new player for video: $url")

            // 创建新的播放器实例
            val player = ExoPlayer.Builder(applicationContext).build().apply {
                // The single item loops and is prepared without auto-play, so the caller decides
                // when playback starts.
                repeatMode = Player.REPEAT_MODE_ONE
                playWhenReady = false

                // 添加播放器事件监听器
                addListener(VideoPlayerListener(url,this))

                // 检查是否有缓存的视频
                if (isCached(url)) {
                    // The file is checked again because it can disappear after isCached returned
                    // true.
                    val cachedFilePath = getCacheFile(url).takeIf { it.exists() }?.absolutePath
                    if (cachedFilePath != null) {
                        logger.v("Using cached video for: $url -> $cachedFilePath")
                        val mediaSource = MediaItem.fromUri("file://$cachedFilePath")
                        setMediaItem(mediaSource)
                    } else {
                        // 文件不存在但状态显示已缓存，清理状态并从网络加载
                        logger.w("Cache status inconsistent for: $url, falling back to network")
                        cacheStatus.remove(url)
                        val mediaSource = MediaItem.fromUri(url)
                        setMediaItem(mediaSource)
                    }
                } else {
                    // 从网络加载
                    logger.v("Using network video for: $url")
                    val mediaSource = MediaItem.fromUri(url)
                    setMediaItem(mediaSource)
                }

                // prepare must follow setMediaItem so buffering starts on the source chosen above.
                prepare()
            }

            player
        }.also {
            // also runs after getOrPut in both cases, so this message is logged for a newly
            // created player too.
            logger.v("Returning existing player for video: $url")
        }
    }



    /**
     * 获取用于缓存文件的File对象
     */
    fun getCacheFile(url: String): File {
        // 生成文件名（基于URL的MD5哈希）
        val bytes = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        // Each digest byte becomes two lowercase hex digits, giving a 32-character name plus
        // ".mp4" whatever the URL's real extension is.
        val fileName = bytes.joinToString("") { "%02x".format(it) } + ".mp4"

        val cacheDir = File(applicationContext.cacheDir, "guide_videos")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        return File(cacheDir, fileName)
    }

    fun prefetchGuideVideos(guidePageDatabase: UserGuidePageDatabase) {

        // 缓存引导视频
        for (page in guidePageDatabase.guidePages) {
            // Pages already cached are skipped. Two pages with the same uncached URL each launch
            // their own download.
            if (isCached(page.imageUrl)) {
                logger.v("Video already cached: ${page.imageUrl}")
                continue
            }
            scope.launch {
                VideoCacheFetcher(this, page.imageUrl).download()
            }
        }
    }

    /**
     * 检查视频是否已缓存
     */
    fun isCached(url: String): Boolean {
        // 判断是否是视频URL
        val lowerUrl = url.lowercase()
        val isVideoUrl = VIDEO_EXTENSIONS.any { ext ->
            lowerUrl.contains(".$ext?") || lowerUrl.endsWith(".$ext")
        } || lowerUrl.contains("/video/") || lowerUrl.contains("/v/") ||
                lowerUrl.contains(".mpd") || lowerUrl.contains(".m3u8")

        if (!isVideoUrl) {
            // 不是视频URL，直接返回false
            return false
        }

        // 基于文件存在性和内容验证来判断
        val cachedFile = getCacheFile(url)
        val fileExists = cachedFile.exists()
        // length() is 0 for a missing file, so a zero-byte file also counts as not cached.
        val fileHasContent = cachedFile.length() > 0

        // 只有文件存在且有内容才认为是已缓存
        val isCached = fileExists && fileHasContent

        // 如果状态不一致，清理并报告
        val cachedStatus = cacheStatus[url]
        // This is the only branch that changes cacheStatus here. It returns false even though
        // isCached is already false.
        if (cachedStatus == true && !isCached) {
            logger.w("Cache status inconsistent for: $url, cleaning up")
            cacheStatus.remove(url)
            return false
        }

        return isCached
    }
}
