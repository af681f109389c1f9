/*
 * Keeps process-wide, in-memory caches for a directory browser: item details by fileId, browsed
 * folder listings by fileId, share info by shareId, plus three untyped maps. The maps are public
 * mutable properties, so callers can use the helpers below or read and write the maps directly.
 * clearAll empties every map together.
 */
package app.download

import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto

object DirectoryCache {
    // item 详情缓存
    val itemsById: MutableMap<String, DirectoryItemDto> = mutableMapOf()

    // 目录树浏览过的节点的缓存 fileId -> itemList
    val itemLists: MutableMap<String, List<DirectoryItemDto>> = mutableMapOf()
    val folderCache: MutableMap<Any, Any> = mutableMapOf()
    val itemsByParent: MutableMap<Any, Any> = mutableMapOf()
    val shareInfoById: MutableMap<String, ReceiveShareInfoDto> = mutableMapOf()
    val selectedItems: MutableMap<Any, Any> = mutableMapOf()

    /** On log-out: everything cached for the last user goes. */
    fun clearAll() {
        // Each of the six maps, including the untyped ones, is emptied so no entry carries over to
        // the next session.
        itemsById.clear()
        itemLists.clear()
        folderCache.clear()
        itemsByParent.clear()
        shareInfoById.clear()
        selectedItems.clear()
    }

    /**
     * A later item with the same fileId replaces the earlier one.
     */
    fun cacheItem(item: DirectoryItemDto) {
        // 缓存 item
        itemsById[item.fileId] = item
    }

    /**
     * Null means the folder was never stored, which is not the same as a stored empty list.
     */
    fun getItemList(fileId: String): List<DirectoryItemDto>? {
        return itemLists[fileId]
    }

    /**
     * Uses containsKey, so a folder stored with an empty list still counts as browsed.
     */
    fun hasItemList(fileId: String): Boolean {
        // 判断一个 item/folder 是否已经被浏览过/刷新
        return itemLists.containsKey(fileId)
    }

    /**
     * Replaces any earlier listing, and does not add the listed items to itemsById.
     */
    fun putItemList(fileId: String, itemList: List<DirectoryItemDto>) {
        itemLists[fileId] = itemList
    }

    fun putShareInfo(shareId: String, userInfo: ReceiveShareInfoDto) {
        shareInfoById[shareId] = userInfo
    }
}
