/*
 * Carries one file's metadata as a Parcelable so it can be written to a Parcel, and converts it to
 * and from the list-row models. Directory rows map field by field in both directions. Upload and
 * download task rows map one way only, with fixed values for the fields they do not supply. A
 * round trip through DirectoryListViewItem keeps every field except isInArchive2, which is not
 * passed on and comes back as false.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewListItem(
    var fileId: String,
    val fileParentId: String,
    var fileRecentId: String,
    var fileName: String,
    val fileSize: Long,
    val fileExtensionType: FileExtensionType,
    val fileThumbUrl: String,
    var filePreviewUrl: String,
    var fileUrlHeaders: Map<String, String>,
    val directoryPath: String,
    var localFilePath: String,
    val localFileCoverPath: String,
    val isDirectory: Boolean,
    var isLocalFileExists: Boolean,
    val updateTime: Long,
    val createTime: Long,
    /**
     * 媒体文件时长
     */
    val fileDuration: Long,
    val isInArchive: Boolean,
    // 是否是分享文件
    var isFromShare: Boolean,
    var isInArchive2: Boolean,
    // 分享id
    var channelFileId: String? = null
) : Parcelable {

    /**
     * PreviewListItem 转为 DirectoryListViewItem
     */
    fun toDirectoryListViewItem(): DirectoryListViewItem {
        // The leading false is supplied here rather than taken from this item. The rest are
        // positional in DirectoryListViewItem's order, which differs from this class:
        // localFilePath and localFileCoverPath come before directoryPath. isInArchive2 has no
        // argument, so it is dropped.
        return DirectoryListViewItem(
            false,
            fileId,
            fileParentId,
            fileRecentId,
            fileName,
            fileSize,
            fileExtensionType,
            fileThumbUrl,
            filePreviewUrl,
            fileUrlHeaders,
            localFilePath,
            localFileCoverPath,
            directoryPath,
            isDirectory,
            isLocalFileExists,
            updateTime,
            createTime,
            fileDuration,
            isInArchive,
            isFromShare,
            channelFileId = channelFileId
        )
    }


    /**
     * Factories that build a PreviewListItem from each kind of list row.
     */
    companion object {

        /**
         * DirectoryListViewItem 转为 PreviewListItem
         */
        fun fromDirectoryListViewItem(viewItem: DirectoryListViewItem): PreviewListItem {
            // Arguments are positional in this class's constructor order. isInArchive2 is always
            // false because it is not read from the row, and channelFileId is copied by name.
            return PreviewListItem(
                viewItem.fileId,
                viewItem.fileParentId,
                viewItem.fileRecentId,
                viewItem.fileName,
                viewItem.fileSize,
                viewItem.fileExtensionType,
                viewItem.fileThumbUrl,
                viewItem.filePreviewUrl,
                viewItem.fileUrlHeaders,
                viewItem.directoryPath,
                viewItem.localFilePath,
                viewItem.localFileCoverPath,
                viewItem.isDirectory,
                viewItem.isLocalFileExists,
                viewItem.updateTime,
                viewItem.createTime,
                viewItem.fileDuration,
                viewItem.isInArchive,
                viewItem.isFromShare,
                false,
                channelFileId = viewItem.channelFileId
            )
        }

        /**
         * TaskUploadListViewItem 转为 PreviewListItem
         */
        fun fromTaskUploadListViewItem(taskItem: TaskUploadListViewItem): PreviewListItem {
            // Parent id, recent id and directory path are not taken from the task, so they become
            // empty strings. fileSize comes from contentLength, the times come from updatedTime
            // and createdTime, and fileDuration is 0. The item is always a plain file, not in an
            // archive or share, with no channelFileId.
            return PreviewListItem(
                taskItem.fileId,
                "",
                "",
                taskItem.fileName,
                taskItem.contentLength,
                taskItem.fileExtensionType,
                taskItem.fileThumbUrl,
                taskItem.filePreviewUrl,
                taskItem.fileUrlHeaders,
                "",
                taskItem.localFilePath,
                taskItem.localFileCoverPath,
                isDirectory = false,
                taskItem.isLocalFileExists,
                taskItem.updatedTime,
                taskItem.createdTime,
                0,
                isInArchive = false,
                isFromShare = false,
                isInArchive2 = false, channelFileId = null
            )
        }

        /**
         * TaskDownloadListViewItem 转为 PreviewListItem
         */
        fun fromTaskDownloadListViewItem(taskItem: TaskDownloadListViewItem): PreviewListItem {
            // Uses the same field-for-field mapping as fromTaskUploadListViewItem, so a change to
            // one leaves previews of the two task kinds built differently unless the other is
            // changed too.
            return PreviewListItem(
                taskItem.fileId,
                "",
                "",
                taskItem.fileName,
                taskItem.contentLength,
                taskItem.fileExtensionType,
                taskItem.fileThumbUrl,
                taskItem.filePreviewUrl,
                taskItem.fileUrlHeaders,
                "",
                taskItem.localFilePath,
                taskItem.localFileCoverPath,
                isDirectory = false,
                taskItem.isLocalFileExists,
                taskItem.updatedTime,
                taskItem.createdTime,
                0,
                isInArchive = false,
                isFromShare = false,
                isInArchive2 = false, channelFileId = null
            )
        }

    }


}
