/*
 * Holds two unrelated jobs: building a locale-adjusted Context, and acting as the listener for the
 * install referrer connection. The referrer path reads the details from
 * ReferrerStore.referrerClient. It parses the referrer string as a query, turns it into a
 * ReferrerParamsDto, and has ReferrerStore save it. After any of the three handled response codes
 * the shared client is ended and cleared. Only the OK path also marks the referrer as handled.
 */
package app.referrer

import android.content.Context
import android.content.res.Configuration
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.referrer.ReferrerStore.toParamsDto
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.cloud.sophon.android.models.enums.AppLanguage
import java.util.Locale

class InstallReferrerHandler private constructor() : InstallReferrerStateListener {

    fun applyLocale(context: Context, language: AppLanguage): Context {
        // SYSTEM keeps the device's current locale. Any other language builds a Locale from its
        // own language and country codes.
        val locale = when (language) {
            AppLanguage.SYSTEM -> {
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    val configuration = context.resources.configuration
                    val localeList = configuration.locales
                    // From API 24 the configuration holds a list of locales. Its first entry wins,
                    // and an empty list falls back to the JVM default.
                    if (localeList.isEmpty) Locale.getDefault() else localeList.get(0)
                } else {
                    context.resources.configuration.locale ?: Locale.getDefault()
                }
            }
            else -> {
                Locale(language.language, language.country)
            }
        }
        ServiceUtils.tagOf(this)
        JsonLogger.log("applyLocale language = $language ,locale = $locale")
        // Setting the JVM default is a process-wide side effect that happens on both API paths.
        Locale.setDefault(locale)
        // A copy is built so the context's own configuration object is not changed on the API 24
        // path.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // Only the returned Context carries the new locale, so callers must use the return
            // value.
            return context.createConfigurationContext(configuration)
        } else {
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }
        return context
    }

    override fun onInstallReferrerServiceDisconnected() {
        ServiceUtils.tagOf(this)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        ServiceUtils.tagOf(this)
        JsonLogger.log("InstallReferrer onInstallReferrerSetupFinished responseCode = $responseCode")
        // Any response code outside these three is ignored, leaving the client open and the
        // handled flag unchanged.
        when (responseCode) {
            InstallReferrerResponse.OK -> {
                try {
                    // If the client is already null, nothing is read or saved, but the finally
                    // block still runs.
                    val response = ReferrerStore.referrerClient?.installReferrer
                    if (response != null) {
                        val referrerUrl = response.installReferrer
                        val referrerClickTime = response.referrerClickTimestampSeconds
                        val appInstallTime = response.installBeginTimestampSeconds
                        ServiceUtils.tagOf(this)
                        JsonLogger.log("InstallReferrer Referrer URL: $referrerUrl")
                        ServiceUtils.tagOf(this)
                        JsonLogger.log("InstallReferrer Click Time: $referrerClickTime")
                        ServiceUtils.tagOf(this)
                        JsonLogger.log("InstallReferrer Install Time: $appInstallTime")
                        // Only the raw referrer string is parsed. The click and install timestamps
                        // are logged but not stored.
                        val params = ReferrerStore.parseQuery(referrerUrl)
                        ServiceUtils.tagOf(this)
                        JsonLogger.log("InstallReferrer referrerParams: $params")
                        val dto = params.toParamsDto()
                        ServiceUtils.tagOf(this)
                        JsonLogger.log("InstallReferrer dto: $dto")
                        ReferrerStore.saveParams(dto)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ServiceUtils.tagOf(this)
                    JsonLogger.log("InstallReferrer Exception: $e")
                } finally {
                    ReferrerStore.referrerClient?.endConnection()
                    ReferrerStore.referrerClient = null
                    ReferrerStore.referrerHandled = true
                }
            }
            InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                // Unlike OK, this path and SERVICE_UNAVAILABLE clear the client without setting
                // referrerHandled.
                ReferrerStore.referrerClient?.endConnection()
                ReferrerStore.referrerClient = null
                ServiceUtils.tagOf(this)
            }
            InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                ReferrerStore.referrerClient?.endConnection()
                ReferrerStore.referrerClient = null
                ServiceUtils.tagOf(this)
            }
        }
    }

    companion object {
        /**
         * The private constructor leaves these two companion instances as the only ones.
         */
        val primary = InstallReferrerHandler()
        val secondary = InstallReferrerHandler()
        var reviewManager: com.google.android.play.core.review.ReviewManager? = null
    }
}
