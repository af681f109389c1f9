/*
 * Warms the guide video cache for each page's imageUrl: uncached URLs get a download launched in
 * the cache's scope, then every URL without a player gets one created.
 */
package app.newuser

import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.ads4.GuideVideoCache
import app.ads4.VideoCacheFetcher

internal class VideoPreloader(private val state: State<NewUserModel>) {
  suspend operator fun invoke() {
    val urls = state.value.dataList.map { it.imageUrl }
    urls.forEach { url ->
      when {
        GuideVideoCache.isCached(url) -> {
          ServiceUtils.logTag(GuideVideoCache)
          JsonLogger.logVerbose("Video already cached: $url")
        }
        else ->
          GuideVideoCache.scope.launch {
            VideoCacheFetcher(this, url).download()
          }
      }
    }

    ServiceUtils.logTag(GuideVideoCache)
    JsonLogger.logVerbose("Pre-initializing ${urls.size} players")
    // This pass runs whatever the download progress is, and it checks only playerCache, not the
    // file cache.
    urls.forEach { url ->
      when {
        !GuideVideoCache.playerCache.containsKey(url) -> {
          ServiceUtils.logTag(GuideVideoCache)
          JsonLogger.logVerbose("Pre-initializing player for video: $url")
          GuideVideoCache.getPlayer(url)
        }
        else -> {
          ServiceUtils.logTag(GuideVideoCache)
          JsonLogger.logVerbose("Player already exists for video: $url")
        }
      }
    }
  }
}
