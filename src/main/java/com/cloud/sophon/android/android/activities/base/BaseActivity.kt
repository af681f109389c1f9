package com.cloud.sophon.android.android.activities.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.ads4.ActivityStack
import app.ads4.DistributionChannelState
import app.ads4.ToastPopup
import app.channel.members.ContentSlotLambda
import app.context.AppContextHolder
import app.log.logVerbose
import app.nav.base.CommonUtils
import app.network.AppLogger
import app.network.NetworkState
import app.network.recovery.TransferViewModel
import app.referrer.InstallReferrerHandler
import app.tag.logTagFor
import app.upload.UploadStatusCallback
import app.ui.PermissionRequester
import app.webview.ActivityAction
import app.webview.ActivityInitCoroutine
import app.webview.ActivityResumeCoroutine
import app.webview.DownloadStatsListener
import app.webview.MessageViewModel
import app.webview.requestPermissions
import app.webview.ResultCollector
import app.download.InAppReviewManager
import app.download.LanguageSettings
import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ToastPosition
import com.cloud.sophon.android.models.dto.parameter.DownloadTaskStats
import com.cloud.sophon.android.models.dto.parameter.UploadTaskStats
import com.cloud.sophon.android.models.enums.AppLanguage
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base for the app's Compose activities: it applies the stored per-user language, configures the
 * window, registers itself in ActivityStack, and gives subclasses hooks for dialogs and transfer
 * statistics.
 */
open class BaseActivity : ComponentActivity() {
    /**
     * Set once, in attachBaseContext, to the language the resources were localized with; onResume
     * compares it with the stored value and calls recreate() when they differ.
     */
    var currentLanguage: AppLanguage? = null

    final override fun attachBaseContext(newBase: Context) {
        // Language code is cached per settings key and read from storage on first use
        val settings = SettingsStorage.getSettingsCache()
        // The key includes the current user id, so each user keeps a separate language; with no
        // stored value the SYSTEM code is used.
        val key = "key_language_" + SettingsCache.getCurrentUserId()
        var language = settings.cache[key]
        if (language == null) {
            language = settings.settings.getString(key, AppLanguage.SYSTEM.getCode())
            settings.cache[key] = language
        }
        val appLanguage = AppLanguage.fromCode(language as String)
        // The base context is replaced with a localized one before super.attachBaseContext, so
        // getString and other resource lookups in this activity resolve in the chosen language.
        val localizedContext = InstallReferrerHandler.secondary.applyLocale(newBase, appLanguage)
        super.attachBaseContext(localizedContext)
        // Capture the correct language at the right time (before onCreate)
        currentLanguage = currentLanguage ?: appLanguage
    }

    val logTag by lazy { logTagFor(this) }

    @Composable
    open fun ProvideContent() {}

    /**
     * Holds the last MessageViewModel passed to collectStateFlow.
     */
    var pendingState: MessageViewModel? = null

    /**
     * Creates the TransferViewModel only on the first call; later calls do nothing while
     * serviceBinder is non-null, and onDestroy releases it. Permissions are requested only while
     * AppContextHolder.coroutineStarted is false, inside lifecycleScope, so the request stops when
     * onDestroy cancels that scope.
     */
    fun bindServiceIfNeeded() {
        if (serviceBinder == null) {
            serviceBinder = TransferViewModel(application)
            if (!AppContextHolder.coroutineStarted) {
                lifecycleScope.launch { requestPermissions() }
            }
        }
    }

    open fun onUploadTaskStats(stats: UploadTaskStats) {}
    open fun onDownloadTaskStats(stats: DownloadTaskStats) {}

    /**
     * pendingState is stored before collection starts because collect suspends until the flow ends
     * or the calling scope is cancelled, so nothing after it runs in the meantime.
     */
    suspend fun collectStateFlow(state: MessageViewModel) {
        pendingState = state
        state.eventsFlow.collect(ResultCollector(this))
    }

    /**
     * Button toasts stay up for 7000 ms, compared with 3000 ms for showToast, which leaves time to
     * press the button.
     */
    fun showButtonToast(message: String, buttonText: String, onButtonClick: () -> Unit) {
        logTagFor(this)
        logVerbose("showButtonToast $message")

        ToastPopup.show(
            this,
            message,
            null,
            buttonText,
            onButtonClick,
            7000L,
            ToastPosition.BOTTOM,
        )
    }

    /**
     * The text comes from the localized context that attachBaseContext installed.
     */
    fun showToastResource(resourceId: Int) {
        val message = getString(resourceId)
        showToast(message)
    }

    fun showToast(text: String) {
        logTagFor(this)
        logVerbose("showToast $text")
        ToastPopup.show(
            this,
            text,
            null,
            null,
            null,
            3000L,
            ToastPosition.BOTTOM,
        )
    }

    /**
     * Any open toast popup is dismissed on every configuration change; onDestroy dismisses it too.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ToastPopup.dismiss()
    }

    /**
     * onDestroy releases and unbinds its repository and then sets it to null.
     */
    var serviceBinder: TransferViewModel? = null
    var initialize = true

    /** While false, the "file downloaded" toast of DownloadStatsListener is not shown. */
    var enabled: Boolean = true

    /** The permission helper; onCreate creates it, as its launcher must be registered before STARTED. */
    val lazyHelper: Lazy<PermissionRequester> = lazy { ActivityAction(this, 0).invoke() as PermissionRequester }

    /**
     * Subclass hook; the base version only computes a log tag and shows nothing.
     */
    open fun callChildShowCloudSpaceDialog() {
        logTagFor(this)
    }

    /**
     * onResume calls this only for the Google Play channel, and only when InAppReviewManager
     * allows a rating dialog.
     */
    open fun callChildShowInAppReviewDialog() {
        logTagFor(this)
    }

    open fun callChildShowUpgradeVipDialog(remainingDaysLeft: Int, msg: String) {
        logTagFor(this)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Configure window layout direction
        if (LanguageSettings.getLanguage() == AppLanguage.AR_SA || LanguageSettings.getLanguage() == AppLanguage.HE_IL) {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        super.onCreate(savedInstanceState)
        // Reading value forces the lazy helper to be built here instead of on first use.
        lazyHelper.value
        // Each subclass is locked to portrait; the SuppressLint annotation on onCreate covers this
        // call.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Configure status bar appearance
        CommonUtils.setLightStatusBar(window, true)
        // On API R and above, the light status bar is set through the insets controller. On older
        // APIs, the deprecated flag is ORed into the existing systemUiVisibility so the other
        // flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                @Suppress("DEPRECATION") (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only on API R and above does content draw behind the system bars; older versions
            // keep the default fitting.
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                @Suppress("DEPRECATION") (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        // A white status bar is paired with the light-status-bar appearance set above, so the
        // status bar icons are dark.
        window.statusBarColor = Color.WHITE

        // Each created activity is added here and removed in onDestroy, so the stack size logged
        // below counts live instances.
        ActivityStack.activities.add(this@BaseActivity)
        logTagFor(ActivityStack)
        logVerbose(
            ActivityStack::class.java.simpleName + "addActivity" +
                    ".Size = " + ActivityStack.activities.size + ", activity = " + this
        )

        window.enterTransition =
            TransitionInflater.from(this).inflateTransition(R.transition.slide_in_right)
        window.exitTransition =
            TransitionInflater.from(this).inflateTransition(R.transition.slide_out_right)

        setContent(content = ContentSlotLambda(this, 25)())
        lifecycleScope.launch { ActivityInitCoroutine(this@BaseActivity)() }
        // Only changes the state while it is still NONE; without an active network that has
        // cellular transport it stays NONE.
        if (AppLogger.networkState == NetworkState.NONE) {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            // getNetworkCapabilities is called only when there is an active network. For example,
            // a Wi-Fi-only connection gives hasTransport(TRANSPORT_CELLULAR) == false.
            val caps = if (activeNetwork != null) cm.getNetworkCapabilities(activeNetwork) else null
            val isCellular = caps?.hasTransport(TRANSPORT_CELLULAR) == true
            if (isCellular) AppLogger.networkState = NetworkState.CELLULAR
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.activities.remove(this@BaseActivity)
        // --- Null Safety ---
        if (serviceBinder != null && serviceBinder!!.repository != null) {
            serviceBinder!!.repository!!.release()
            unbindService(serviceBinder!!.repository!!)
            serviceBinder!!.repository = null
        }
        lifecycleScope.launch { ActivityResumeCoroutine(this@BaseActivity)() }
        ToastPopup.dismiss()
        // Cancelling lifecycleScope also stops collectStateFlow collection and any pending
        // permission request started by bindServiceIfNeeded.
        lifecycleScope.cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Reads the language the same way attachBaseContext does. If the user changed it on another
     * screen while this activity was paused, the stored code no longer matches currentLanguage, so
     * the activity is recreated and the new instance localizes itself in attachBaseContext.
     */
    override fun onResume() {
        super.onResume()
        val settings = SettingsStorage.getSettingsCache()
        val key = "key_language_" + SettingsCache.getCurrentUserId()
        var newLanguage = settings.cache[key]
        if (newLanguage == null) {
            newLanguage = settings.settings.getString(key, AppLanguage.SYSTEM.getCode())
            settings.cache[key] = newLanguage
        }
        val appLanguage = AppLanguage.fromCode(newLanguage as String)
        if (currentLanguage != appLanguage) {
            currentLanguage = appLanguage
            recreate()
        }
        // takeIf { it } returns null when isGooglePlay() is false, so the review check below runs
        // only for Google Play builds.
        DistributionChannelState.isGooglePlay().takeIf { it }?.let {
            val status = InAppReviewManager.getCurrentStatus()
            val result = status.canShowRatingDialog()
            // Debug log for runtime flow
            Log.i("Logger", "InAppReviewManager isCanShowInAppReview: currentStatus = $status, result = $result")
            // Show the review dialog only when it is allowed
            if (result) callChildShowInAppReviewDialog()
        }
    }

    /**
     * Built with this activity at construction; its "file downloaded" toast is shown only while
     * enabled is true.
     */
    val stateListener = DownloadStatsListener(this)
    val eventHandler = UploadStatusCallback(this, 1)
}
