package sqlitewrap

import android.database.sqlite.SQLiteDatabase

/** A framework database as the app's wrapper holds it. */
class WrappedDatabase(val delegate: SQLiteDatabase)

/** Keeps the wrapper of the last database it was asked for. */
class DatabaseRefHolder {
    var database: WrappedDatabase? = null
}
