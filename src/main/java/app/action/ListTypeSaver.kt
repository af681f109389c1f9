/*
 * Applies a chosen list layout to the view model's state, then stores it under a settings key
 * built per user.
 */
package app.action

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType

class ListTypeSaver(
    private val viewModel: DirectoryCompressListViewModel,
    private val listType: MainDirectoryListType
) {

    fun save() {
        // Any exception is printed and dropped, and the state may already show the new layout by
        // then.
        try {
            viewModel._state.value = viewModel._state.value.copy(
                mainDirectoryListType = listType
            )

            val key = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
            SettingsStorage.getSettingsCache().settings.putString(key, listType.type)
            SettingsStorage.getSettingsCache().cache[key] = listType.type

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
