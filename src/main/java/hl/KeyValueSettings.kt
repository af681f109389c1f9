package hl

/** Key-value settings over SharedPreferences: multiplatform-settings' SharedPreferencesSettings(delegate, commit). */
typealias KeyValueSettings = com.russhwolf.settings.SharedPreferencesSettings
