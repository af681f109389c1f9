/*
 * Reads the app language saved for the current user from the settings cache.
 */
package app.download

import com.cloud.sophon.android.models.enums.AppLanguage

/**
 * 语言设置管理
 */
object LanguageSettings {

    fun getLanguage(): AppLanguage {
        val storage = SettingsStorage.getSettingsCache()
        // Keys are per user id; an unsaved key means the system language.
        val langKey = "key_language_" + SettingsCache.getCurrentUserId()
        val code = storage.getValue(
            langKey,
            AppLanguage.SYSTEM.getCode()
        )
        return AppLanguage.fromCode(code)
    }
}
