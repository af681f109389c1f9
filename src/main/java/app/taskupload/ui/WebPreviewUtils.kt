/*
 * Static helpers: one reads the platform emoji consistency set by reflection, falling back to an
 * empty set; the other builds a document preview URL from the API base host and logs it.
 */
package app.taskupload.ui

import api.ApiHosts
import com.cloud.sophon.android.models.dto.parameter.WebPreviewDto
import logging.AppLogger

class WebPreviewUtils {

    companion object {
        // Reads the platform emoji consistency set via reflection; any failure or
        // unexpected element type yields an empty set.
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet")
                // A null receiver suits a static method; any reflection error falls to the catch.
                val result = method.invoke(null)
                val set = (result as? Set<*>) ?: return emptySet<Any>()
                // One non-IntArray element discards the whole set.
                if (set.all { it is IntArray }) set else emptySet<Any>()
            } catch (t: Throwable) {
                emptySet<Any>()
            }
        }

        fun buildPreviewUrl(item: WebPreviewDto): String {
            val url = "${ApiHosts.baseUrl}/doc-view?id=${item.fileId}&type=${item.previewType.type}"
            AppLogger.instance.i("get preview web url = $url")
            return url
        }
    }
}
