/*
 * Pairs a string key with its count; toString labels the pair GetCounter.
 */
package app.database

data class KeyCountPair(
    val key: String,
    val count: Long,
) {
    override fun toString(): String = "GetCounter(key=$key, count=$count)"
}
