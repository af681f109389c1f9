/*
 * A one-argument function that ignores its argument and returns null, shared as one instance.
 */
package app.channel.events

import kotlin.jvm.internal.Lambda

internal class BrowserEvent() : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }

    companion object {
        internal val instance = BrowserEvent()
    }
}
