/*
 * Switches the list type in the view-model state, then stores it under a per-user key in both the
 * settings and the cache.
 */
package app.ixlaria

import androidx.lifecycle.viewModelScope
import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import kotlinx.coroutines.launch

/**
 * 保存文件列表类型到本地
 */
fun ReceiveShareViewModel.saveDirectoryListType(listType: MainDirectoryListType) {
    viewModelScope.launch {
        try {
            // The state is updated before storage, so the UI switches even if persisting throws.
            mutableState.value = mutableState.value.copy(mainDirectoryListType = listType)
            val settingsCache = SettingsStorage.getSettingsCache()
            // The current user id is appended to the key, so each user keeps a separate list type.
            val listTypeKey = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
            settingsCache.settings.putString(listTypeKey, listType.type)
            settingsCache.cache.put(listTypeKey, listType.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
