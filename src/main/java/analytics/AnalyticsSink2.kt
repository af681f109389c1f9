/*
 * Sends each event to a single analytics SDK, chosen by the platform value. init stores what that
 * SDK needs, either the Context or a FirebaseAnalytics instance, and logEvent reads it later, so
 * init must run first.
 */
package analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder

class AnalyticsSink2(private val platform: Int) : AnalyticsSink{

    /**
     * init sets only the field for this platform; if logEvent runs before init, reading the unset
     * lateinit field throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var analytics: FirebaseAnalytics

    override fun logEvent(eventName: String, parameters: Map<String, String>) {
        // 0 sends to AppsFlyer, any other value to Firebase
        when(platform){
            0 -> {
                // The String values are copied into a LinkedHashMap<String, Any?>, the type the
                // AppsFlyer call and its listener take, and insertion order is kept.
                val eventValues = LinkedHashMap<String, Any?>()
                parameters.forEach {
                    eventValues[it.key] = it.value
                }
                AppsFlyerLib.getInstance()
                    .logEvent(context, eventName, eventValues, AppsFlyerLogListener(eventName, eventValues))
            }

            else -> {
                val bundle = ParametersBuilder().apply {
                    parameters.forEach {
                        this.param(it.key, it.value)
                    }
                }.bundle
                analytics.logEvent(eventName, bundle)
            }
        }
    }

    override fun init(context: Context) {
        when(platform){
            0 -> {
                this.context = context
            }

            else -> {
                analytics = FirebaseAnalytics.getInstance(context)
            }
        }
    }

}
