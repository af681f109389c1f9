/*
 * Returns a non-null StartAdRequest only when the device runs API level 30 or higher and reports
 * an AdServices version of at least 5; otherwise it returns null.
 */
package measurement

import adservices.AdServicesVersion
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import services.MeasurementService

object MeasurementManagerProvider {
    @JvmStatic
    @SuppressLint("NewApi", "ClassVerificationFailure")
    fun obtain(context: Context): StartAdRequest? {
        // Only available from AdServices version 5 on
        Log.d("MeasurementManager", "AdServicesInfo.version=" + if (Build.VERSION.SDK_INT >= 30) AdServicesVersion.version() else 0)
        // Below API 30, version() is never called and the version counts as 0, so API 29, for
        // example, always yields null.
        return if ((if (Build.VERSION.SDK_INT >= 30) AdServicesVersion.version() else 0) >= 5) {
            val measurementManager: MeasurementService =
                context.getSystemService(MeasurementService::class.java)
            BottomReportSubmitUpdate()
        } else null
    }
}
