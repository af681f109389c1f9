package network

import android.net.Uri

/** Reads values out of the URLs that the server hands out. */
object UrlUtils {
    /** A download session URL carries its expiry as the `expire` query value (epoch ms); 0 when it has none. */
    fun parseExpirationTimeFromUrl(url: String): Long =
        try {
            Uri.parse(url).getQueryParameter("expire")?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        }

    /** Whether two URLs name the same host, case aside; false when either has none. */
    fun sameHost(first: String?, second: String?): Boolean {
        val a = first?.let { Uri.parse(it).host } ?: return false
        val b = second?.let { Uri.parse(it).host } ?: return false
        return a.equals(b, ignoreCase = true)
    }
}
