/*
 * Looks up model instances in a store. The constructor passes the store, the factory and the
 * default creation extras (a_2.b unless given) to an i instance held in field a. The method
 * a(KClass) builds a per-class key and hands the lookup to a.z. The static create overloads
 * forward to the shared t1_2 instance b.
 */
package androidx.lifecycle

import androidx.coordinatorlayout.widget.i
import hi.AppLogger
import i2.a_2
import i2.c_2
import kotlin.reflect.KClass

open class y1_2 @JvmOverloads constructor(
    store: z1_2,
    factory: w1_2,
    defaultCreationExtras: c_2 = a_2.b,
) {
    companion object {
        @JvmField
        val c = AppLogger(3)

        @JvmStatic
        fun create(store: z1_2, factory: w1_2, extras: c_2): y1_2 {
            return b.create(store, factory, extras)
        }

        @JvmStatic
        fun create(owner: a2_2, factory: w1_2, extras: c_2): y1_2 {
            return b.create(owner, factory, extras)
        }

        @JvmField
        val b = t1_2()
    }

    @JvmField
    val a: i = i(store, factory, defaultCreationExtras)

    // Looks the model up under the default key built from the class's qualified name.
    fun a(modelClass: KClass<*>): p1_2 {
        // qualifiedName is null for local and anonymous classes, so they are rejected before any
        // lookup.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // For class com.example.Foo the key ends in ":com.example.Foo", so each class maps to one
        // default slot.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        return a.z(modelClass, key)
    }
}
