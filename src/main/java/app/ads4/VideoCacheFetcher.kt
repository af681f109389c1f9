/*
 * Downloads one URL with GuideVideoCache's HTTP client, writes the body to the cache file for that
 * URL, and marks the URL as cached in the shared status map. After a non-empty write, it switches
 * any player registered for the URL to the file on disk. Every failure path logs a message, and an
 * empty file is deleted.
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
internal class VideoCacheFetcher(
    private val scope: CoroutineScope,
    private val url: String
) {

    suspend fun download() {
        try {
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(
                GuideVideoCache.httpClient.newCall(request)
            )

            // The response is closed on all paths, including the early return.
            response.use { resp ->
                if (!resp.isSuccessful) {
                    ServiceUtils.logTag(scope)
                    JsonLogger.logWarning("Failed to download video: $url")
                    // Returning here exits download, so a non-successful response writes no file
                    // and sets no status.
                    return
                }

                val cacheFile = GuideVideoCache.getCacheFile(url)
                // A null body skips the copy, so the existence and length check decides the
                // outcome.
                resp.body?.byteStream()?.use { input ->
                    cacheFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                // Check if file was created and has content
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    // The URL is marked cached only once the file exists with at least one byte.
                    GuideVideoCache.cacheStatus[url] = true
                    ServiceUtils.logTag(scope)
                    JsonLogger.logVerbose("Video cached successfully: $url (${cacheFile.length()} bytes)")

                    // Update player if exists
                    GuideVideoCache.playerCache[url]?.let { player ->
                        val mediaItem = MediaItem.fromUri("file://${cacheFile.absolutePath}")
                        // The player's current item is replaced and prepared again, so playback
                        // then reads the cached file.
                        player.setMediaItem(mediaItem)
                        player.prepare()
                    }
                } else {
                    ServiceUtils.logTag(scope)
                    JsonLogger.logWarning("Failed to cache video: $url - file not created or empty")
                    // An empty file is deleted, and the URL is left unmarked.
                    cacheFile.delete()
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so download returns normally to its caller.
            ServiceUtils.logTag(scope)
            JsonLogger.logError("Error caching video: $url", e)
        }
    }
}
