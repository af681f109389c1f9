/*
 * Builds `ThemeViewModel` with the given `SettingsCache` when a `ViewModelProvider` asks for it,
 * and rejects requests for any other class.
 */
package app.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.download.SettingsCache

class ThemeViewModelFactory(private val sharedPreferencesManager: SettingsCache): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass : Class<T>
    ): T {
        // This check also passes when a supertype such as `ViewModel` itself is requested.
        return if (modelClass.isAssignableFrom(ThemeViewModel::class.java)) {
            ThemeViewModel(sharedPreferencesManager) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
