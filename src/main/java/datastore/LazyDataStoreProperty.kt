package datastore

import android.content.Context
import app.db.schema.StoreFileProducer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class LazyDataStoreProperty(
    val name: String,
    private val handler: v1.a_2?,
    private val produceMigrations: (Context) -> List<Any>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, u1.i<Any>> {
    private val lock = Any()

    @Volatile
    private var instance: u1.i<Any>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): u1.i<Any> {
        // Double-checked locking: the store is created once from the application context
        instance?.let { return it }
        synchronized(lock) {
            // Checked again under the lock, so threads that raced past the fast path create only
            // one store.
            if (instance == null) {
                // Taken from thisRef so the store never keeps the calling component alive.
                val context = thisRef.applicationContext
                instance = x1.e_2.a.create(
                    handler,
                    produceMigrations(context),
                    scope,
                    StoreFileProducer(4, context, this))
            }
            return instance!!
        }
    }
}
