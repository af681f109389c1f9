/*
 * Adapts a plain function to a LiveData Observer, passing each changed value to it. Equality is
 * defined by the wrapped function, so separate adapters built around one function count as the
 * same observer.
 */
package app.network.recovery

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ListenerAdapter(
    @JvmField val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Both interfaces are required, so a bare Observer is never equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        return function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
