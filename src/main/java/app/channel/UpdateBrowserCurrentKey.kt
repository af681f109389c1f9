/*
 * Holds a current key string with value equality: two instances are equal when their currentKey
 * strings match, and toString shows the key.
 */
package app.channel

import app.nav.base.CommonUtils

class UpdateBrowserCurrentKey(
    val currentKey: String
) : CommonUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateBrowserCurrentKey) return false
        if (currentKey != other.currentKey) return false
        return true
    }

    /**
     * The hash comes from currentKey alone, so it stays consistent with equals.
     */
    override fun hashCode(): Int = currentKey.hashCode()

    override fun toString(): String = "UpdateBrowserCurrentKey(currentKey=$currentKey)"
}
