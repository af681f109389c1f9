/*
 * Holds the theme picker's state and handles its intents. On creation it loads the supported
 * themes and the stored choice into `uiState`. Selecting a theme saves its code to both `settings`
 * and `cache` under a key for the current user, then updates `uiState` and publishes a
 * `ChangeTheme` on `selectedTheme` for other observers.
 */
package app.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.core.base.CommonUtils
import app.download.SettingsCache
import com.russhwolf.settings.set
import com.cloud.sophon.android.models.enums.AppTheme

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThemeViewModel(private val sharedPreferencesManager: SettingsCache): ViewModel() {

    /**
     * Starts empty with no selection, but `init` replaces this before any collector reads it.
     */
    private val _uiState: MutableStateFlow<ThemeModel> = MutableStateFlow(ThemeModel(emptyList(), null))
    val uiState: StateFlow<ThemeModel> = _uiState

    /**
     * Stays null until the first `SelectTheme`, because loading the stored theme does not set it.
     */
    private val _selectedTheme = MutableStateFlow<ChangeTheme?>(null)
    val selectedTheme: StateFlow<ChangeTheme?> = _selectedTheme

    init {
        // Runs synchronously inside the constructor, so the first state the screen collects
        // already contains the theme list.
        handleIntent(EmptyCallback.instance)
    }

    /**
     * Intents other than the two handled here are ignored.
     */
    fun handleIntent(intent: CommonUtils) {
        when (intent) {
            is SelectTheme -> {
                viewModelScope.launch {
                    val theme = intent.theme
                    // Theme is stored per user
                    val key = "key_theme_${SettingsCache.getCurrentUserId()}"
                    // For user id 7 the key is `"key_theme_7"`, and `theme.code` is written under
                    // it.
                    sharedPreferencesManager.settings[key] = theme.code
                    sharedPreferencesManager.cache[key] = theme.code
                    // Keeps the existing theme list and replaces only the selection.
                    _uiState.value = ThemeModel(
                        supportedThemes = _uiState.value.supportedThemes,
                        selectedTheme = theme
                    )

                    _selectedTheme.update { ChangeTheme(theme) }
                }
            }
            is EmptyCallback -> {
                val selectedTheme = sharedPreferencesManager.getTheme()
                _uiState.value = ThemeModel(
                    supportedThemes = AppTheme.getSupportedThemes(),
                    selectedTheme = selectedTheme
                )

            }
        }
    }
}
