package app.credentials

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.callbacks2.EmptyCallback
import app.db.schema.AppDatabaseSchema
import app.db.schema.SqlDriver
import app.db.schema.k_2

/**
 * Opens the app database: the file [DATABASE_NAME] in the app's database folder, created and migrated by
 * AppDatabaseSchema, with a driver over it.
 */
class DriverFactory(private val context: Context) {
    fun createDriver(): k_2 {
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(DATABASE_NAME)
            .callback(AppDatabaseSchema(EmptyCallback.INSTANCE))
            .build()
        return SqlDriver(FrameworkSQLiteOpenHelperFactory().create(configuration).writableDatabase)
    }

    companion object {
        const val DATABASE_NAME = "sophon.db"
    }
}
