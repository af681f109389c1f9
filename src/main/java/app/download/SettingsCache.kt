package app.download

import com.cloud.sophon.android.models.enums.AppLanguage
import com.cloud.sophon.android.models.enums.AppTheme
import hi.AppLogger
import hl.KeyValueSettings

/**
 * KeyValueSettings にあるプロパティをメモリ上にキャッシュさせ、都度読み書きしないようにする
 */
class SettingsCache(
    val settings: KeyValueSettings
) {
    private val logger = AppLogger(12)
    /**
     * Values are untyped. Readers cast to String, so a value of another type fails on read.
     */
    val cache: MutableMap<String?, Any?> = mutableMapOf()

    // The theme is stored per user.
    fun getTheme(): AppTheme {
        val key = "key_theme_${getCurrentUserId()}"
        // If nothing is stored, the SYSTEM code is used, and that default is cached as well.
        val code = cache.getOrPut(key) { settings.getString(key, AppTheme.SYSTEM.code) } as String
        return AppTheme.fromCode(code)
    }

    // The language is stored per user, under the key that BaseActivity.attachBaseContext reads.
    fun getCurrentLanguageType(): AppLanguage =
        AppLanguage.fromCode(getValue("key_language_${getCurrentUserId()}", AppLanguage.SYSTEM.getCode()))

    fun saveCurrentLanguageType(type: AppLanguage) {
        val key = "key_language_${getCurrentUserId()}"
        settings.putString(key, type.getCode())
        cache[key] = type.getCode()
    }

    /** The stored string under [key], or [defaultValue]; read from the settings once, then from the cache. */
    fun getValue(key: String, defaultValue: String): String =
        cache.getOrPut(key) { settings.getString(key, defaultValue) } as String

    companion object {
        @JvmStatic
        fun getCurrentUserId() = UserRepository.currentUser?.userId ?: ""
    }
}
