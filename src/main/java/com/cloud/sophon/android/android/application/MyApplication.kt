package com.cloud.sophon.android.android.application

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdInitializationListener
import app.ads.AdManagerInitializer
import app.ads.AppForegroundObserver
import app.ads.AppStartupTask
import app.ads.SplashAdInitializer
import app.ads4.DebugConfigs
import app.ads4.GuideVideoCache
import app.ads4.VersionUpdateChecker
import app.context.AppContextHolder
import app.credentials.DriverFactory
import app.database2.DatabaseHolder
import app.pdffiles.FileStorage
import app.share2.AppManager
import app.startup.AppInitializer
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The application: sets the app-wide holders, the stored debug hosts and the database when the process starts,
 * and starts the ad managers; the rest of the startup runs once the user reaches the main screen
 * (launchStartupTask).
 */
class MyApplication : Application() {

    /** Lives as long as the process. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        startTimeMillis = System.currentTimeMillis()

        AppContextHolder.init(this)
        app.ui.compose.appContext = this
        app.ui.compose.uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        VersionUpdateChecker.context = this
        FileStorage.appContext = this
        FileStorage.storageContext = this
        AppManager.context = this
        GuideVideoCache.applicationContext = this

        // The hosts chosen on the debug screen are kept across launches.
        DebugConfigs.sharedPreferences = getSharedPreferences("debug_config", Context.MODE_PRIVATE)
        DebugConfigs.sharedPreferences.getString("debug_config_item", null)?.let {
            try {
                DebugConfigs.applyDebugConfig(DebugConfigs.json.decodeFromString(DebugConfigItem.serializer(), it))
            } catch (e: Exception) {
                Log.e(TAG, "debug config", e)
            }
        }

        DatabaseHolder.getDatabase(DriverFactory(this))
        AppInitializer.initialize()
        app.core.base.CommonUtils.initialized = true

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppForegroundObserver())
        appScope.launch { SplashAdInitializer(this@MyApplication).run(this) }
        appScope.launch { AdManagerInitializer(this@MyApplication).initialize(this) }
    }

    /** The startup work that needs a signed-in user: device info, analytics, the referrer and the SDKs. */
    fun launchStartupTask() {
        appScope.launch { AppStartupTask(this@MyApplication).run() }
    }

    companion object {
        const val TAG = "MyApplication"

        /** When the process started, for the startup timing logs. */
        var startTimeMillis: Long = System.currentTimeMillis()
            private set

        /** Set before a preview opens, so that the player knows it was opened by the user. */
        var ready: Boolean = false

        /** The id of the file being previewed, which "save" adds to the saved file set. */
        var text: String = ""
        var defaultText: String
            get() = text
            set(value) { text = value }

        var isPreparingFile: Boolean = false
        var shouldShowResumeAd: Boolean = true
        var currentChannelFileId: String = ""

        fun initSdks(application: MyApplication) {
            MobileAds.initialize(application, AdInitializationListener())
        }
    }
}
