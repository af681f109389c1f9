/*
 * Restores the current user's saved directory list type into the state and then starts the channel
 * fetch. The key is per user; the value is read from the in-memory cache first, and on a miss from
 * stored settings with LIST as default, and that value is cached. fetchChannel gets a request
 * built from the intent item, or null without one. Any exception is printed and swallowed, which
 * skips the remaining steps.
 */
package app.channel.actions

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.ChannelRequest

class DirectoryListTypeLoader(
    private val viewModel: ChannelDirectoryViewModel,
) {
    suspend fun load() {
        try {
            val settingsCache = SettingsStorage.getSettingsCache()
            val key = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
            // Read through the in-memory cache, falling back to the stored value with LIST as default
            val cache = settingsCache.cache
            var value = cache[key]
            if (value == null) {
                value = settingsCache.settings.getString(key, MainDirectoryListType.LIST.type)
                cache[key] = value
            }
            // A cached value that is not a String throws here and is swallowed by the catch.
            val listType = MainDirectoryListType.fromType(value as String)
            viewModel.state.value =
                viewModel.state.value.copy(
                    listType = listType,
                )
            viewModel.fetchChannel(
                viewModel.intentItem?.let {
                    ChannelRequest(
                        channelId = viewModel.state.value.channelInfo?.id,
                        dirParentId = it.directoryId,
                    )
                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
