/*
 * A function object that ignores its argument and always returns null, shared through one
 * instance.
 */
package app.galtefen

class NullResultLambda : (Any?) -> Any? {
    override fun invoke(any: Any?): Any? {
        return null
    }

    companion object {
        /**
         * JvmField exposes instance to Java as a plain static field.
         */
        @JvmField
        val instance = NullResultLambda()
    }
}
