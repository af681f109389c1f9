/*
 * Holds the language list as a state flow, built once at construction from the supported
 * languages, with the stored current language marked selected. SelectLanguageAction writes
 * listState directly and emits on mutableEvents.
 */
package app.language

import com.cloud.sophon.android.android.models.views.LanguageViewItem
import com.cloud.sophon.android.models.enums.AppLanguage

import app.download.SettingsStorage
import app.webview.MessageViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class LanguageViewModel : MessageViewModel() {
    val listState = MutableStateFlow(LanguageModel(listOf()))
    /**
     * state is the same mutable flow as listState, not a read-only view.
     */
    val state = listState
    val mutableEvents = MutableSharedFlow<ChangeLanguage>()
    val languageEvents = mutableEvents.asSharedFlow()
    init {
        val currentLanguageType = SettingsStorage.getSettingsCache().getCurrentLanguageType()
        val initData = AppLanguage.getSupportedLanguages().map { LanguageViewItem.from(it, it == currentLanguageType) }
        listState.value = LanguageModel(initData)
    }
}
