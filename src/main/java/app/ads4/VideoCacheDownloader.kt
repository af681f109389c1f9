/*
 * Fetches one URL through the shared GuideVideoCache HTTP client, streams the response body into
 * the file GuideVideoCache picks for that URL, and records success in the cache's status map. Once
 * the file holds bytes, any player already registered for the URL is pointed at the local copy.
 * Failures are logged, and an empty file is deleted.
 */
package app.ads4

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import androidx.media3.common.MediaItem

/**
 * Coroutine worker that downloads a video
 * using OkHttp/Firebase performance instrumentation and
 * writes it to the local [GuideVideoCache] file. Upon completion, updates cache status.
 */
internal class VideoCacheDownloader(
    private val scope: CoroutineScope,
    private val url: String
) {

    suspend fun download() {
        try {
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(
                GuideVideoCache.httpClient.newCall(request)
            )

            // use closes the response on every exit, including the early return below.
            response.use { resp ->
                if (!resp.isSuccessful) {
                    ServiceUtils.logTag(scope)
                    JsonLogger.logWarning("Failed to download video: $url")
                    // This non-local return leaves download entirely, so no file is written and
                    // cacheStatus stays unchanged.
                    return
                }

                val cacheFile = GuideVideoCache.getCacheFile(url)
                // With a null body nothing is copied, and the size check below then takes the
                // failure branch.
                resp.body?.byteStream()?.use { input ->
                    cacheFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                // Check if file was created and has content
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    // The status is set only after a non-empty file is confirmed on disk.
                    GuideVideoCache.cacheStatus[url] = true
                    ServiceUtils.logTag(scope)
                    JsonLogger.logVerbose("Video cached successfully: $url (${cacheFile.length()} bytes)")

                    // Update player if exists
                    GuideVideoCache.playerCache[url]?.let { player ->
                        val mediaItem = MediaItem.fromUri("file://${cacheFile.absolutePath}")
                        // Replacing the media item and calling prepare again makes an existing
                        // player reload from the local file.
                        player.setMediaItem(mediaItem)
                        player.prepare()
                    }
                } else {
                    ServiceUtils.logTag(scope)
                    JsonLogger.logWarning("Failed to cache video: $url - file not created or empty")
                    // The zero-length file is removed, and cacheStatus is not marked.
                    cacheFile.delete()
                }
            }
        } catch (e: Exception) {
            // Network and I/O exceptions are logged here and do not reach the caller.
            ServiceUtils.logTag(scope)
            JsonLogger.logError("Error caching video: $url", e)
        }
    }
}
