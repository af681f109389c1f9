/*
 * Runs the app's startup sequence as a single suspend call. It sets up Firebase and Crashlytics,
 * builds a device profile and stores it in DeviceInfoHolder, then registers a network callback and
 * handles the install referrer. After that it registers the analytics listeners, starts the
 * business config load, prepares ad and guide state, warms up Glide and ends with
 * MyApplication.initSdks. Steps run in order on the caller's coroutine, except the config load,
 * which is launched on appScope. Failures in the device profile and Glide steps are caught and
 * logged so startup continues, while other steps let exceptions propagate out of run.
 */
package app.ads

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.telephony.TelephonyManager
import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.enums.DistributionChannel
import com.cloud.sophon.android.models.dto.parameter.DeviceInfoDto
import com.cloud.sophon.android.models.dto.parameter.ReferrerParamsDto
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import app.referrer.InstallReferrerHandler
import app.referrer.ReferrerStore
import kotlinx.coroutines.launch
import app.ads4.AdLifecycleListener
import app.ads4.DistributionChannelState
import app.ads4.GuideVideoCache
import nd.NetworkStateCallback
import analytics.AnalyticsSink2
import analytics.AnalyticsTracker
import analytics.OwnAnalyticsManager
import app.download.DeviceInfoHolder
import app.download.DeviceInfoManager
import app.download.InAppReviewManager
import app.share2.AppManager
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

class AppStartupTask(private val application: MyApplication) {

    suspend fun run() {
        // Initialize Firebase
        if (FirebaseApp.getApps(application.applicationContext).isEmpty()) {
            FirebaseApp.initializeApp(application.applicationContext)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }

        // Collect device info
        val deviceContext = application.applicationContext
        DeviceInfoManager.appContext = deviceContext
        if (deviceContext == null) {
            throw IllegalStateException("DeviceInfoManager is not initialized. Call init(context) first.")
        }
        // Any exception while building the profile is printed and swallowed, which leaves
        // DeviceInfoHolder.deviceInfo unset for this run.
        try {
            val (carrierName, carrierCountry) = DeviceInfoManager.getCarrierInfo(deviceContext)
            val timeZone = TimeZone.getDefault()
            val locale = Locale.getDefault()
            val country = locale.country
            // The tag is "language-COUNTRY" when a country is present, e.g. "en-US", and just the
            // language, e.g. "en", when the country is empty.
            val language = if (country != null && country.length != 0) {
                locale.language + "-" + locale.country
            } else {
                locale.language
            }
            // Screens whose size class is LARGE or XLARGE count as "Tablet", and SMALL, NORMAL or
            // undefined count as "Smartphone".
            val deviceType =
                if ((deviceContext.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) "Tablet" else "Smartphone"
            val deviceModel = InAppReviewManager.getDeviceName()
            val osVersion = "Android " + Build.VERSION.RELEASE
            // The AppsFlyer UID is preferred; when it is null or blank, a random UUID saved in
            // private prefs is used instead, so the fallback stays the same on later launches once
            // it has been written.
            var deviceId: String? = AppsFlyerLib.getInstance().getAppsFlyerUID(deviceContext)
            if (deviceId == null || deviceId.isBlank()) {
                val sharedPreferences = deviceContext.getSharedPreferences("device_prefs", Context.MODE_PRIVATE)
                deviceId = sharedPreferences.getString("PREF_UNIQUE_ID", null)
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString()
                    sharedPreferences.edit().putString("PREF_UNIQUE_ID", deviceId).apply()
                }
            }
            val deviceInfo = DeviceInfoDto(
                "1.0.26.1",
                language,
                deviceType,
                deviceModel,
                osVersion,
                deviceId,
                carrierName,
                carrierCountry,
                timeZone.id
            )
            ServiceUtils.logTagFor(DeviceInfoManager)
            JsonLogger.logVerbose("setDeviceInfo deviceInfo = $deviceInfo")
            DeviceInfoHolder.deviceInfo = deviceInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val telephonyManager =
            application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // The callback is registered with a request built from default builder settings, and
        // nothing here unregisters it, so it stays active for the process.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            NetworkStateCallback()
        )

        // Install refer
        if (!ReferrerStore.referrerHandled) {
            // 判断是否商店外分发包
            if (DistributionChannelState.channelLazy.value == DistributionChannel.OFF_STORE) {
                // 商店外分发包直接保存参数并标记已处理
                val referrerParamsDto = ReferrerParamsDto(
                    when (DistributionChannelState.channelLazy.value) {
                        // Inside this branch the channel is already OFF_STORE, so this when always
                        // yields "OFF_STORE".
                        DistributionChannel.GOOGLE_PLAY -> "GOOGLE_PLAY"
                        DistributionChannel.OFF_STORE -> "OFF_STORE"
                        DistributionChannel.TELEGRAM -> "TELEGRAM"
                    },
                    "apk-link",
                    "partner_plan_spring2025",
                    null,
                    "download-link",
                    null,
                    null
                )
                ServiceUtils.logTagFor(ReferrerStore)
                JsonLogger.logVerbose("InstallReferrer in not google play dto: $referrerParamsDto")
                ReferrerStore.saveParams(referrerParamsDto)
                // The flag is set after saving the params, so later runs skip referrer handling
                // entirely.
                ReferrerStore.referrerHandled = true
            } else {
                // Other channels query the install referrer asynchronously: the client is stored
                // in ReferrerStore before connecting, and results arrive through
                // InstallReferrerHandler.primary.
                val referrerClient = InstallReferrerClient.newBuilder(application).build()
                ReferrerStore.referrerClient = referrerClient
                referrerClient?.startConnection(InstallReferrerHandler.primary)
            }
        }

        val analyticsContext = application.applicationContext
        // The three listeners are appended to the shared list, and then every entry in it is
        // initialized, including any entries that were already present.
        val listeners = AnalyticsTracker.listeners
        listeners.add(AnalyticsSink2(1))
        listeners.add(OwnAnalyticsManager())
        listeners.add(AnalyticsSink2(0))
        for (listener in listeners) {
            listener.init(analyticsContext)
        }
        // The app_init event is logged only after every listener's init has run.
        AnalyticsTracker.logEvent("app_init", emptyMap())

        AppManager.context = application.applicationContext.applicationContext
        // Launched on appScope without being awaited, so the business config (ads, guide pages) loads alongside
        // the remaining steps.
        application.appScope.launch { BusinessConfigLoader().load() }
        GuideVideoCache.applicationContext = application.applicationContext
        val adLifecycleListener = AdLifecycleListener.getInstance()
        // The preferences are assigned only when target is still null, so a target set earlier is
        // kept.
        if (adLifecycleListener.target == null) {
            adLifecycleListener.target =
                application.getSharedPreferences(
                    "old_user_guide_sp",
                    Context.MODE_PRIVATE
                )
        }

        // Glide.get builds the Glide singleton now rather than on the first image load; a failure
        // is logged and startup continues.
        try {
            // 主动触发 Glide 初始化
            Glide.get(application)
            ServiceUtils.logTagFor(application)
            JsonLogger.logDebug("Glide 预初始化完成")
        } catch (e: Exception) {
            ServiceUtils.logTagFor(application)
            JsonLogger.logError("Glide 预初始化失败", e)
        }

        // SDK initialization runs last, after the analytics, referrer and config steps have been
        // started.
        MyApplication.initSdks(application)
    }
}
