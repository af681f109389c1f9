/*
 * Keeps the state shared with InstallReferrerHandler: the live referrer client and whether a
 * referrer result has been handled. It turns a referrer string into key-value pairs, maps the
 * known keys into a ReferrerParamsDto, and stores the DTO as JSON in both the settings store and
 * its in-memory cache.
 */
package app.referrer

import com.android.installreferrer.api.InstallReferrerClient
import com.cloud.sophon.android.models.dto.parameter.ReferrerParamsDto
import app.download.SettingsStorage
import kotlinx.serialization.json.Json
import logging.AppLogger

object ReferrerStore {
    var referrerHandled = false
    var referrerClient: InstallReferrerClient? = null

    /**
     * A key that is missing becomes a null field. Keys outside these seven are dropped.
     */
    fun Map<String, String>.toParamsDto(): ReferrerParamsDto {
        return ReferrerParamsDto(
            this["utm_source"],
            this["utm_medium"],
            this["utm_campaign"],
            this["utm_term"],
            this["utm_content"],
            this["referral_code"],
            this["extra_data"]
        )
    }

    fun parseQuery(query: String?): Map<String, String> {
        return if (query.isNullOrBlank()) emptyMap()
        else query.split("&").mapNotNull {
            // A piece is kept only when it holds exactly one "=". So "utm_source=a&x&k=v=w" yields
            // only utm_source=a. Values are not URL-decoded, and for a repeated key the last one
            // wins.
            it.split("=").takeIf { parts -> parts.size == 2 }?.let { parts -> parts[0] to parts[1] }
        }.toMap()
    }

    fun saveParams(dto: ReferrerParamsDto) {
        // When the DTO reports no non-empty field, nothing is written.
        if (dto.hasAnyNonEmptyField()) {
            val storage = SettingsStorage.getSettingsCache()
            val cache = storage.cache
            val settings = storage.settings
            try {
                val json = Json.encodeToString(ReferrerParamsDto.serializer(), dto)
                // Persisted first, then mirrored into the in-memory cache
                settings.putString("key_referrer_params", json)
                cache["key_referrer_params"] = json
            } catch (e: Exception) {
                // Errors are logged and not rethrown. If the settings write throws, the cache is
                // not updated either.
                AppLogger.logError("setReferrerParams", e)
            }
        }
    }
}
