/*
 * Converts decompress-task records from a paged result into view items by copying each field
 * unchanged. fromBasePageResult walks the page's items in order and hands each one to
 * fromDecompressListItem.
 */
package com.cloud.sophon.android.android.models.views

import app.data.model.DecompressListItem
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.enums.DecompressErrorType
import com.cloud.sophon.android.models.enums.DecompressStatus

data class DecompressListViewItem(
    val fileId: String,
    val fileName: String,
    val decompressId: String,
    val decompressStatus: DecompressStatus,
    val decompressErrorType: DecompressErrorType,
    var decompressDirectoryId: String,
    val createdTime: Long,
    val updatedTime: Long,
    val progress: Float,
) {
    companion object {
        fun fromBasePageResult(
            pageResult: BasePageResult<DecompressListItem>
        ): List<DecompressListViewItem> {
            // A null item list is treated as empty, so a missing or empty page maps to zero view
            // items rather than failing.
            val items = pageResult.items ?: emptyList()
            return buildList {
                items.forEach {
                    add(fromDecompressListItem(it))
                }
            }
        }

        fun fromDecompressListItem(item: DecompressListItem): DecompressListViewItem {
            return DecompressListViewItem(
                fileId = item.fileId,
                fileName = item.fileName,
                decompressId = item.decompressId,
                decompressStatus = item.decompressStatus,
                decompressErrorType = item.decompressErrorType,
                decompressDirectoryId = item.decompressDirectoryId,
                progress = item.progress,
                createdTime = item.createdTime,
                updatedTime = item.updatedTime,
            )
        }
    }
}
