package app.language

import com.cloud.sophon.android.android.models.views.LanguageViewItem

import app.download.SettingsStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectLanguageAction(val item: LanguageViewItem, val viewModel: LanguageViewModel) {
    // Saves the chosen language, marks it as the only selected entry, then emits the change on the main thread.
    fun invoke(){
        val languageType = item.type
        // The choice is saved before the event is emitted, so a ChangeLanguage handler that reads
        // settings sees the new value.
        SettingsStorage.getSettingsCache().saveCurrentLanguageType(languageType)
        // Every entry is rebuilt, so the previous selection is cleared and only matching types
        // stay selected.
        viewModel.listState.value= LanguageModel(viewModel.listState.value.showList.map { it.copy(isSelected = it.type == languageType) })
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.mutableEvents.emit(ChangeLanguage(item.type))
        }
    }
}
