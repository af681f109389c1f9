/*
 * Receives the outcome of one AppsFlyer logEvent request sent by AnalyticsSink2 and only writes a
 * verbose log line: the code and message on error, or the event name and values on success.
 */
package analytics

import com.appsflyer.attribution.AppsFlyerRequestListener
import app.log.JsonLogger

class AppsFlyerLogListener(val eventName:String, val eventValues:LinkedHashMap<String, Any?>):
    AppsFlyerRequestListener {
    override fun onError(code: Int, message: String) {
        JsonLogger.logVerbose("AppsFlyerLibProvider logEvent error: code:$code, message:$message")
    }

    override fun onSuccess() {
        JsonLogger.logVerbose("AppsFlyerLibProvider logEvent success: eventName:$eventName, eventValues:${eventValues}")
    }

}
