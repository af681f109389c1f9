package app.sheet

import android.content.Context
import app.callbacks2.AppDatabase
import app.context.AppContextHolder
import app.credentials.DriverFactory
import com.russhwolf.settings.SharedPreferencesSettings
import hl.KeyValueSettings

/** Hands out the app's local stores: the one app database that it opens on first use, and the key-value settings. */
object ServiceGetter {
    @JvmStatic
    @Synchronized
    fun getAppDatabase(): AppDatabase =
        app.database2.DatabaseHolder.getDatabase(DriverFactory(AppContextHolder.getContext()))

    /** The app's key-value settings, in the AppPreferences preferences file. */
    val keyValueSettings: KeyValueSettings by lazy {
        SharedPreferencesSettings(AppContextHolder.getContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE))
    }
}
