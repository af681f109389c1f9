package app.download

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.cloud.sophon.android.models.dto.parameter.InAppReviewStatus
import com.cloud.sophon.android.models.listener.OnSingleTaskListener
import hi.AppLogger
import kotlinx.serialization.json.Json
import java.util.Locale

/**
 * Holds the review-prompt status, decoded once and then kept in memory. It also forwards upload
 * events to UploadManager.
 */
object InAppReviewManager : OnSingleTaskListener {

    var appContext: Context? = null

    private var cachedInAppReviewStatus: InAppReviewStatus? = null


    /**
     * Adds 1 to the share count.
     * Does nothing if the rating dialog has already been shown.
     */
    @JvmStatic
    fun addShareCount() {
        AppLogger.v("InAppReviewManager addShareCount called.")
        // Don't continue if the current status is that the in-app review can't be shown.
        if (isRatingDialogShown()) {
            AppLogger.v("InAppReviewManager addShareCount aborted: in-app review conditions not met.")
            return
        }
        // The check above already loaded the cache, so this read does not touch settings.
        val currentStatus = getCurrentStatus()
        AppLogger.v("InAppReviewManager addShareCount: current status before update: ${currentStatus}")
        // copy keeps every other field. For example, a shareCount of 2 is stored as 3.
        val updatedStatus = currentStatus.copy(shareCount = currentStatus.shareCount + 1)
        SettingsStorage.saveInAppReviewStatus(updatedStatus)
        // Keep the updated status in memory.
        cachedInAppReviewStatus = updatedStatus
        AppLogger.v("InAppReviewManager addShareCount: updated status: ${updatedStatus}")
    }


    /**
     * Adds 1 to the download count, once a batch of downloads has ended.
     * Does nothing if the rating dialog has already been shown.
     */
    @JvmStatic
    fun addDownloadCount() {
        if (isRatingDialogShown()) return
        val currentStatus = getCurrentStatus()
        val updatedStatus = currentStatus.copy(downloadCount = currentStatus.downloadCount + 1)
        SettingsStorage.saveInAppReviewStatus(updatedStatus)
        cachedInAppReviewStatus = updatedStatus
        AppLogger.v("InAppReviewManager addDownloadCount: updated status: ${updatedStatus}")
    }


    /**
     * Retrieves the current status of the in-app review.
     *
     * On first use the status is loaded from the settings as a JSON string and decoded.
     * If the string is empty, or if loading or decoding fails, a default
     * `InAppReviewStatus` is used. The result is cached in memory.
     *
     * @return The current `InAppReviewStatus`.
     */
    @JvmStatic
    fun getCurrentStatus(): InAppReviewStatus {
        // The cache is only ever set to a non-null value, so settings are read at most once per
        // process; later writes to the key by other code are not seen here.
        if (cachedInAppReviewStatus == null) {
            val settingsCache = SettingsStorage.getSettingsCache()
            cachedInAppReviewStatus = try {
                // The raw string goes into the shared SettingsCache map under the same key that
                // saveInAppReviewStatus writes. A non-String value there fails the cast and falls
                // to the default below.
                val encoded = settingsCache.cache.getOrPut("key_in_app_review_status") {
                    settingsCache.settings.getString("key_in_app_review_status", "")
                } as String
                if (encoded.isNotEmpty()) {
                    Json.decodeFromString(InAppReviewStatus.serializer(), encoded)
                } else {
                    InAppReviewStatus()
                }
            } catch (e: Exception) {
                AppLogger.e("getInAppReviewStatus failed", e)
                // Malformed JSON also ends here, and the default is cached, so decoding is not
                // retried.
                InAppReviewStatus()
            }
        }
        AppLogger.v("InAppReviewManager getCurrentStatus: cachedInAppReviewStatus = $cachedInAppReviewStatus")
        // Every branch above assigns a non-null value, so this cannot throw.
        return cachedInAppReviewStatus!!
    }


    /**
     * Retrieves the user-friendly name of the current device.
     *
     * The device name is constructed by concatenating the manufacturer's name
     * and the device's model. If the manufacturer's name is found within the
     * model name, only the model name is used to avoid redundancy.
     *
     * @return The constructed device name.
     */
    @JvmStatic
    fun getDeviceName(): String {
        // For example, "abc" becomes "Abc". Locale.ROOT keeps the casing independent of the device
        // language.
        val manufacturerName = Build.MANUFACTURER.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
        val modelName = Build.MODEL
        // The match is case-sensitive, after capitalising. For example, model "Abc 5" stays "Abc
        // 5", and model "X1" becomes "Abc X1".
        return (if (modelName.contains(manufacturerName)) modelName else "$manufacturerName $modelName")
    }


    /**
     * Gets the country code (MCC) and network code (MNC) from the device's SIM card.
     *
     * This function attempts to retrieve the SIM operator information, which is a string
     * combining MCC and MNC. It then splits this string into its two components.
     * A `SecurityException` is caught, which can occur if the necessary permissions
     * are not granted.
     *
     * @param context The application context, used to access the TelephonyManager.
     * @return A Pair where the first is the MCC and the second is the MNC.
     *         Returns a pair of empty strings if the SIM operator is unavailable
     *         or a `SecurityException` occurs.
     */
    @JvmStatic
    fun getSimMccMnc(context: Context): Pair<String, String> {
        return try {
            // A missing or differently typed service gives null, which leads to the empty pair.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val simOperator = telephonyManager?.simOperator
            // The first three digits are the MCC and the rest is the MNC. For example, "310260"
            // gives "310" and "260", and a 3-character value gives an empty MNC.
            if (!simOperator.isNullOrEmpty() && simOperator.length >= 3) {
                val mcc = simOperator.substring(0, 3)
                val mnc = simOperator.substring(3)
                mcc to mnc
            } else {
                "" to ""
            }
        } catch (e: SecurityException) {
            "" to ""
        }
    }


    /**
     * Checks if the user has already been shown the in-app rating dialog.
     * This is used as a condition to prevent showing the rating dialog more than once.
     *
     * @return `true` if the rating dialog has been shown, `false` otherwise.
     */
    @JvmStatic
    fun isRatingDialogShown(): Boolean {
        val currentStatus = getCurrentStatus()
        // Once this is true, addShareCount and markSubscribedMonthly do nothing.
        val result = currentStatus.hasAlreadyShownRatingDialog()
        AppLogger.v("InAppReviewManager hasAlreadyShownRatingDialog: currentStatus = $currentStatus, result = $result")
        return result
    }


    /**
     * Marks that the current user has an active subscription.
     * Does nothing if the rating dialog has already been shown.
     */
    @JvmStatic
    fun markSubscribedMonthly() {
        AppLogger.v("InAppReviewManager setSubscribedMonthly called.")
        // Don't continue if the current status is that the in-app review can't be shown.
        if (isRatingDialogShown()) {
            AppLogger.v("InAppReviewManager setSubscribedMonthly aborted: in-app review conditions not met.")
            return
        }
        val currentStatus = getCurrentStatus()
        AppLogger.v("InAppReviewManager setSubscribedMonthly: current status before update: ${currentStatus}")
        // Nothing in this object sets the flag back to false.
        val updatedStatus = currentStatus.copy(hasSubscribedMonthly = true)
        SettingsStorage.saveInAppReviewStatus(updatedStatus)
        // Keep the updated status in memory.
        cachedInAppReviewStatus = updatedStatus
        AppLogger.v("InAppReviewManager setSubscribedMonthly: updated status: ${updatedStatus}")
    }


    /**
     * Stores whether the user has given feedback; once set, the rating dialog is not shown again.
     */
    @JvmStatic
    fun setHasProvidedFeedback(context: Context, value: Boolean) {
        val updatedStatus = getCurrentStatus().copy(hasProvidedFeedback = value)
        SettingsStorage.saveInAppReviewStatus(updatedStatus)
        cachedInAppReviewStatus = updatedStatus
        AppLogger.v("InAppReviewManager setHasProvidedFeedback: updated status: ${updatedStatus}")
    }


    /**
     * Removes a finished upload from the upload manager's job map.
     */
    override fun onUploadComplete(localId: Long) {
        AppLogger.v("processUploads: Upload completed for localId = $localId, removing from current map.")
        // The entry is removed by its localId key; an unknown id changes nothing.
        UploadManager.uploadJobs.remove(localId)
    }

    override suspend fun onUploadFailed(
        localId: Long,
        error: Exception
    ) {
        AppLogger.v("onUploadFailed: localId=$localId, exception=$error")
        UploadManager.handleOnUploadFailed(localId, error)
    }


}
