/*
 * Process-wide map through which screens hand objects to each other by string key.
 */
package app.files

/**
 * 页面间传递数据的缓存
 */
object SharedDataCache {

    @JvmField
    val cache = LinkedHashMap<String, Any>()

    @JvmStatic
    fun putData(data: Any, key: String) {
        cache[key] = data
    }

    @JvmStatic
    fun removeData(key: String) {
        cache.remove(key)
    }
}
