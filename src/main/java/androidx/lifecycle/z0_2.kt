/*
 * Builds an a1_2 from saved state, preferring the restored bundle over the default one; if both
 * are null it returns an empty a1_2.
 */
package androidx.lifecycle

import android.os.Bundle

class z0_2 {
    fun createHandle(
        restoredState: Bundle?,
        defaultState: Bundle?,
    ): a1_2 {
        val source = restoredState ?: defaultState ?: return a1_2()
        val classLoader = a1_2::class.java.classLoader!!
        // The class loader must be set before values are read so that parcelled custom types can
        // be unmarshalled.
        source.setClassLoader(classLoader)

        val parsed = buildMap(source.size()) {
            for (key in source.keySet()) {
                put(key, source.get(key))
            }
        }
        return a1_2(parsed)
    }
}
