package app.download

import app.sheet.ServiceGetter
import com.cloud.sophon.android.models.dto.parameter.InAppReviewStatus
import com.cloud.sophon.android.models.dto.parameter.ReferrerParamsDto
import hi.AppLogger
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * A wrapper around [SettingsCache] for storing and retrieving JSON-serialized data like InAppReviewStatus.
 */
object SettingsStorage {
    /**
     * Created on first use. The single instance means its cache map is shared with
     * InAppReviewManager.
     */
    private val settingsCacheLazy by lazy { SettingsCache(ServiceGetter.keyValueSettings) }


    /**
     * Saves the given InAppReviewStatus to the settings and the in-memory cache.
     * Failures are logged and otherwise ignored.
     *
     * @param params The InAppReviewStatus object to save.
     */
    fun saveInAppReviewStatus(params: InAppReviewStatus) {
        val settingsCache = getSettingsCache()
        try {
            // Encoding runs first, so if it throws, neither settings nor the cache change.
            val newStatus: String = Json.encodeToString(InAppReviewStatus.serializer(), params)
            settingsCache.settings.putString("key_in_app_review_status", newStatus)
            // Settings are written before the cache. If putString throws, the cache keeps the old
            // string.
            settingsCache.cache["key_in_app_review_status"] = newStatus
        } catch (e: Exception) {
            AppLogger.e("setInAppReviewStatus failed", e)
        }
    }


    /**
     * Returns the stored referrer parameters.
     *
     * @return The referrer parameters, or null if none are stored or they can't be decoded
     */
    fun getReferrerParams(): ReferrerParamsDto? {
        val settingsCache = getSettingsCache()
        var referrerParams: ReferrerParamsDto? = null
        try {
            // An empty string is cached too, so a missing value is looked up in settings only
            // once.
            val encoded = settingsCache.cache.getOrPut("key_referrer_params") {
                settingsCache.settings.getString("key_referrer_params", "")
            } as String
            if (encoded.isNotEmpty()) {
                // The nullable serializer turns a stored JSON null into null instead of an error.
                referrerParams = Json.decodeFromString(ReferrerParamsDto.serializer().nullable, encoded)
            }
        } catch (e: Exception) {
            AppLogger.e("getReferrerParams", e)
        }
        return referrerParams
    }


    fun getSettingsCache(): SettingsCache = settingsCacheLazy
}
