package app.download

import android.content.Context
import android.telephony.TelephonyManager

/**
 * What the startup task reads of the device for the request headers' device info.
 */
object DeviceInfoManager {
    var appContext: Context? = null

    /**
     * The SIM's mobile country and network codes (MCC, MNC), from its operator code such as "310260"; both are
     * empty without a ready SIM.
     */
    fun getCarrierInfo(context: Context): Pair<String, String> {
        val operator = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.simOperator.orEmpty()
        return if (operator.length >= 5) operator.substring(0, 3) to operator.substring(3) else "" to ""
    }
}
