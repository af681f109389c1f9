package media.cache

import android.content.Context
import java.io.File
import u2.a_2
import w2.p_2
import w2.s_2

object CacheProvider {
    private var cache: s_2? = null

    fun getCache(context: Context): s_2 {
        // Checked again under the lock so two first callers cannot both build a cache over the
        // same directory.
        if (cache == null) {
            synchronized(this) {
                if (cache == null) {
                    val evictor = p_2()
                    // The application context keeps this singleton from holding an Activity.
                    val dbProvider = a_2(context.applicationContext, "exoplayer_internal.db", null, 1)

                    cache = s_2(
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
