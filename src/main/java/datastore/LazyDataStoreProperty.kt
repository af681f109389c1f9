/*
 * Provides a read-only delegated property that builds one Preferences DataStore per delegate
 * instance on first read. The store is backed by a file named after name and uses the given
 * corruption handler, migrations and coroutine scope. Later reads return the cached store without
 * taking the lock.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class LazyDataStoreProperty(
    val name: String,
    private val handler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val lock = Any()

    /**
     * Volatile so a store assigned inside the lock is fully visible to threads reading it on the
     * unsynchronized fast path.
     */
    @Volatile
    private var instance: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Double-checked locking: the store is created once from the application context
        instance?.let { return it }
        synchronized(lock) {
            if (instance == null) {
                // Using the application context for migrations and the file path keeps the store
                // from holding on to the Context passed as thisRef.
                val context = thisRef.applicationContext
                instance = PreferenceDataStoreFactory.create(
                    handler,
                    produceMigrations(context),
                    scope,
                ) { context.preferencesDataStoreFile(name) }
            }
            // The assertion holds because instance was set just above, or by an earlier thread
            // inside the same lock.
            return instance!!
        }
    }
}
