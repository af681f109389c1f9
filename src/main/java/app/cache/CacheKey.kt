/*
 * Cache key compared by value: equals and hashCode combine the key string with the extras map, so
 * equal strings with different extras are different keys.
 */
package app.cache

import app.nav.base.CommonUtils

class CacheKey @JvmOverloads constructor(
    val key: String,
    extras: Map<String, String> = emptyMap()
) {
    val extras: Map<String, String> = CommonUtils.toImmutableMap(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false

        return key == other.key && extras == other.extras
    }

    override fun hashCode(): Int {
        return 31 * key.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }
}
