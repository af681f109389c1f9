/*
 * Picks a topics client for the device, or returns null when the platform topics service is not
 * available at a high enough extension level.
 */
package ads.topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Factory for [TopicsManager2] implementation.
 */
object TopicsManagerFactory {
    /** Obtain a new instance of TopicsManager in platform supported devices.  */
    @JvmStatic
    @SuppressLint("NewApi", "ClassVerificationFailure")
    fun obtain(context: Context): TopicsManager2? {
        // Needs Android R or later and ad services extension 5 or higher; these clients get
        // version 1, which passes the observation flag on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) >= 5) {
            // The non-null assertion throws if the system service lookup returns null despite the
            // version checks.
            val topicsManager =
                context.getSystemService(TopicsManager::class.java)!!
            return PlatformTopicsClient(topicsManager, 1)
        }
        // Extension exactly 4 gets version 0, so requests use the base builder; extensions below 4
        // fall through to null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) == 4) {
            val topicsManager =
                context.getSystemService(TopicsManager::class.java)!!
            return PlatformTopicsClient(topicsManager, 0)
        }
        return null
    }
}
