/*
 * Lazily creates one process-wide SimpleCache in the media_cache folder under the app cache
 * directory. It uses double-checked locking on a volatile field so concurrent callers get the same
 * instance. The no-op evictor never removes entries.
 */
package media.cache

import android.content.Context
import java.io.File
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

object CacheProvider {
    @Volatile
    private var cache: SimpleCache? = null

    fun getCache(context: Context): SimpleCache {
        if (cache == null) {
            synchronized(this) {
                if (cache == null) {
                    val evictor = NoOpCacheEvictor()
                    // The application context keeps the database provider from holding the
                    // caller's context.
                    val dbProvider = StandaloneDatabaseProvider(context.applicationContext)

                    cache = SimpleCache(
                        File(context.cacheDir, "media_cache"),
                        evictor,
                        dbProvider,
                    )
                }
            }
        }
        return cache!!
    }
}
