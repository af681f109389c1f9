/*
 * A one-argument function that reads the element of items at the given numeric index, then
 * discards it and returns null.
 */
package app.channel.events

import kotlin.jvm.internal.Lambda

internal class IndexedItemAccessor(
    val items: List<*>,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        // Every branch performs the same lookup, so kind does not change the result.
        when (kind) {
            0 -> items[((index as Number).toInt())]
            1 -> items[((index as Number).toInt())]
            2 -> items[((index as Number).toInt())]
            3 -> items[((index as Number).toInt())]
            4 -> items[((index as Number).toInt())]
            5 -> items[((index as Number).toInt())]
            else -> items[((index as Number).toInt())]
        }
        return null
    }
}
