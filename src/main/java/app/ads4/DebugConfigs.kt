/*
 * Turns a DebugConfigItem into live settings and stores it: applyDebugConfig copies its four URLs,
 * passed through normalizeUrl, into ApiHosts and its two flags into AppLogger, while
 * saveDebugConfig writes it as JSON under one preferences key.
 */
package app.ads4

import android.content.SharedPreferences
import android.util.Log
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import app.compose.normalizeUrl
import kotlinx.serialization.json.Json
import ke.AppLogger
import u.ApiHosts

object DebugConfigs {
    /**
     * Must be assigned before saveDebugConfig runs, or reading this lateinit property throws.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Lets stored JSON that carries fields this item lacks still decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    fun applyDebugConfig(item: DebugConfigItem) {
        ApiHosts.baseUrl = normalizeUrl(item.baseUrl)
        ApiHosts.baseCloudUrl = normalizeUrl(item.baseCloudUrl)
        ApiHosts.baseWebUrl = normalizeUrl(item.baseWebUrl)
        ApiHosts.baseSandboxUrl = normalizeUrl(item.baseSandboxUrl)
        AppLogger.useRandomMd5Upload = item.isUseRandomMd5Upload
        Log.i("Logger", "useRandomMd5Upload set to ${AppLogger.useRandomMd5Upload}")
        AppLogger.enableSandboxUrl = item.isEnableSandboxUrl
    }

    fun saveDebugConfig(item: DebugConfigItem) {
        val encoded = json.encodeToString(DebugConfigItem.serializer(), item)
        sharedPreferences.edit().putString("debug_config_item", encoded).apply()
    }
}
