/*
 * Holds a directory's ids, name, path, share details, a save-and-extract flag and a list of file
 * ids to highlight, all as one Parcelable. The companion builds an instance from a
 * DirectoryStackIntentItem, copying its fields and deriving the rest.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirectoryIntentItem(
    var channelId: String? = null,
    var stackId: String?,
    var fileName: String,
    var directoryPath: String,
    var directoryId: String,
    var isFromShare: Boolean = false,
    var shareId: String = "",
    var isSaveAndExtract: Boolean = false,
    var highlightList: List<String> = emptyList(),
    var shareUserId: String = "",
) : Parcelable {
    companion object {
        fun fromDirectoryStackIntentItem(item: DirectoryStackIntentItem): DirectoryIntentItem {
            // Takes each intentList entry's fileId in order, so an empty intentList gives an empty
            // highlight list.
            val highlightList = item.intentList.map { it.fileId }
            // channelId is passed as null and shareUserId keeps its default; isFromShare is true
            // exactly when shareId is non-empty.
            return DirectoryIntentItem(
                null,
                item.stackId,
                item.fileName,
                item.directoryPath,
                item.directoryId,
                item.shareId.isNotEmpty(),
                item.shareId,
                isSaveAndExtract = item.isSaveAndExtract,
                highlightList = highlightList,
            )
        }
    }
}
