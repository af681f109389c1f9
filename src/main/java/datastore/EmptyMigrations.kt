package datastore

import android.content.Context

/**
 * Supplies no migrations; the context argument is never read.
 */
object EmptyMigrations : (Context) -> List<Any> {
    override fun invoke(context: Context) = emptyList<Any>()
}
