/*
 * Receives the result of an AppsFlyer start request. An error is logged with its numeric code and
 * message, while success is only traced.
 */
package app.ads4

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.appsflyer.attribution.AppsFlyerRequestListener

class AttributionListener: AppsFlyerRequestListener {
    override fun onError(p0: Int, p1: String) {
        ServiceUtils.trace(this)
        JsonLogger.logVerbose("AppsFlyerLibManager start onError p0 = $p0 , p1 = $p1")
    }

    override fun onSuccess() {
        ServiceUtils.trace(this)
    }

}
