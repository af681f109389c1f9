/*
 * Applies a chosen directory list layout to the view model state and persists its type string per
 * user in both settings storage and its cache.
 */
package app.rentafen

import com.cloud.sophon.android.models.enums.MainDirectoryListType
import app.download.SettingsCache
import app.download.SettingsStorage

class SaveListTypeJob(private val viewModel: DirectoryListViewModel,private val listType: MainDirectoryListType) {
    suspend fun run() {
        try {
            // 更新 UI 状态
            viewModel.mutableState.value = viewModel.mutableState.value.copy(mainDirectoryListType = listType)
            //保存到本地设置
            val listTypeTmp: String = listType.type
            run {
                val settings = SettingsStorage.getSettingsCache()
                // The key is per user; for example, user id 42 yields key_directory_list_type_42.
                val key = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
                settings.settings.putString(key, listTypeTmp)
                settings.cache.put(key, listTypeTmp)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
