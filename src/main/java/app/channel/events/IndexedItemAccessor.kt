package app.channel.events

import kotlin.jvm.internal.Lambda

internal class IndexedItemAccessor(
    val items: List<*>,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * A non-Number argument throws ClassCastException, and an index outside items throws
     * IndexOutOfBoundsException. Otherwise the result is always null.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> items[((p0 as Number).toInt())]
            1 -> items[((p0 as Number).toInt())]
            2 -> items[((p0 as Number).toInt())]
            3 -> items[((p0 as Number).toInt())]
            4 -> items[((p0 as Number).toInt())]
            5 -> items[((p0 as Number).toInt())]
            else -> items[((p0 as Number).toInt())]
        }
        return null
    }
}
