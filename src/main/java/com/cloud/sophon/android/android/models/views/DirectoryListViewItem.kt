/*
 * Holds one row of a file or folder listing, built from a DirectoryItemDto through
 * fromDirectoryItemDto, which starts every row unselected and unhighlighted. Each instance method
 * turns the row into a request or intent object for delete, recycle-bin restore or delete,
 * RentaFen, GalteFen report or request, download, extract-all, hide, unhide or recent-clear,
 * copying only the fields that target takes. The companion's list extensions apply those per-item
 * mappers with map, so output order and length match the input and an empty list gives an empty
 * result. isSelected, fileId and other var fields can change after construction, and the mappers
 * read whatever values they hold when called.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressExtractAllRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryDeleteRequestDto
import com.cloud.sophon.android.models.requests.dto.GalteFenReportRequestItemDto
import com.cloud.sophon.android.models.requests.dto.GalteFenRequestDto
import com.cloud.sophon.android.models.requests.dto.FileHideRequestDto
import com.cloud.sophon.android.models.requests.dto.FileUnhideRequestDto
import com.cloud.sophon.android.models.requests.dto.RecentClearRequestDto
import com.cloud.sophon.android.models.requests.dto.RecycleBinDeleteRequestDto
import com.cloud.sophon.android.models.requests.dto.RecycleBinRestoreRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import java.util.Random

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable isSelected and isHighlight, so toggling selection makes an item unequal to a copy taken
 * before and changes its hash while it sits in a hashed collection.
 */
data class DirectoryListViewItem(
    var isSelected: Boolean = false,
    var fileId: String,
    val fileParentId: String,
    var fileRecentId: String,
    val fileName: String,
    val fileSize: Long,
    val fileExtensionType: FileExtensionType,
    val fileThumbUrl: String,
    val filePreviewUrl: String,
    var fileUrlHeaders: Map<String, String>,
    val localFilePath: String,
    val localFileCoverPath: String,
    val directoryPath: String,
    val isDirectory: Boolean,
    var isLocalFileExists: Boolean,
    val updateTime: Long,
    val createTime: Long,
    var fileDuration: Long,
    val isInArchive: Boolean,

    val isFromShare: Boolean,

    var isHighlight: Boolean = false,

    var channelFileId: String? = null,
    var childFileNum: Long = 0,
    var childFolderNum: Long = 0

) {
    /**
     * Unlike the recycle-bin mappers below, this one also carries fileParentId, so the delete
     * request names the parent as well as the item.
     */
    fun toDirectoryDeleteRequestDto(): DirectoryDeleteRequestDto {
        return DirectoryDeleteRequestDto(
            fileId = fileId,
            fileParentId = fileParentId,
            isDirectory = isDirectory
        )
    }

    /**
     * Sends only fileId and isDirectory; the parent id is not part of a restore request.
     */
    fun toRecycleBinRestoreRequestDto(): RecycleBinRestoreRequestDto {
        return RecycleBinRestoreRequestDto(
            fileId = fileId,
            isDirectory = isDirectory
        )
    }

    fun toRecycleBinDeleteRequestDto(): RecycleBinDeleteRequestDto {
        return RecycleBinDeleteRequestDto(
            fileId = fileId,
            isDirectory = isDirectory
        )
    }

    /**
     * Produces an intent item rather than a request DTO, with the same three identifying fields as
     * the delete request.
     */
    fun toRentaFenIntentItem(): RentaFenIntentItem {
        return RentaFenIntentItem(
            fileId = fileId,
            fileParentId = fileParentId,
            isDirectory = isDirectory
        )
    }

    fun toGalteFenReportRequestItemDto(): GalteFenReportRequestItemDto {
        return GalteFenReportRequestItemDto(
            fileId = fileId,
            isDirectory = isDirectory
        )
    }

    /**
     * Each item brings its own identity fields, while the expiration type and privacy flag are set
     * once on the enclosing GalteFenRequestDto by toGalteFenRequestDto.
     */
    fun toGalteFenRequestItemDto(): GalteFenRequestDto.GalteFenRequestItemDto {
        return GalteFenRequestDto.GalteFenRequestItemDto(
            fileId = fileId,
            fileParentId = fileParentId,
            isDirectory = isDirectory
        )
    }

    /**
     * Carries name and size instead of isDirectory, so a folder row is mapped the same way as a
     * file row.
     */
    fun toAddToDownloadItemDto(): AddToDownloadItemDto {
        return AddToDownloadItemDto(
            fileId = fileId,
            fileName = fileName,
            fileSize = fileSize
        )
    }

    /**
     * Only fileId is sent, so the target archive is identified by id alone.
     */
    fun toDirectoryCompressExtractAllRequestDto(): DirectoryCompressExtractAllRequestDto {
        return DirectoryCompressExtractAllRequestDto(
            fileId = fileId
        )
    }

    fun toFileHideRequestDto(): FileHideRequestDto {
        return FileHideRequestDto(fileId = fileId)
    }

    /**
     * Called by toFileUnHideRequestDtoList; both that list extension and this method produce
     * FileUnhideRequestDto.
     */
    fun toFileHuHideRequestDto(): FileUnhideRequestDto {
        return FileUnhideRequestDto(fileId = fileId)
    }

    /**
     * The only mapper keyed on fileRecentId rather than fileId, so it depends on the DTO having
     * supplied a recent-entry id.
     */
    fun toRecentClearRequestDto(): RecentClearRequestDto {
        return RecentClearRequestDto(fileRecentId = fileRecentId)
    }

    companion object {
        /**
         * Copies every field from the DTO one to one except isSelected and isHighlight, which are
         * forced to false, so a freshly loaded listing shows nothing selected or highlighted.
         */
        fun fromDirectoryItemDto(item: DirectoryItemDto) = DirectoryListViewItem(
            isSelected = false,
            fileId = item.fileId,
            fileParentId = item.fileParentId,
            fileName = item.fileName,
            fileSize = item.fileSize,
            fileExtensionType = item.fileExtensionType,
            fileThumbUrl = item.fileThumbUrl,
            filePreviewUrl = item.filePreviewUrl,
            fileUrlHeaders = item.fileUrlHeaders,
            localFilePath = item.localFilePath,
            localFileCoverPath = item.localFileCoverPath,
            directoryPath = item.directoryPath,
            isDirectory = item.isDirectory,
            isLocalFileExists = item.isLocalFileExists,
            updateTime = item.updateTime,
            createTime = item.createTime,
            fileDuration = item.fileDuration,
            isInArchive = item.isInArchive,
            fileRecentId = item.fileRecentId,
            isFromShare = item.isFromShare,
            isHighlight = false,
            channelFileId = item.channelFileId,
            childFileNum = item.childFileNum,
            childFolderNum = item.childFolderNum
        )

        /**
         * Builds a sample file row: a random 10-character id and a random 10-character name plus
         * ".txt", a size of 52428800 bytes (50 × 1048576), no parent or recent id, and both
         * timestamps read from the current clock.
         */
        fun createTestItem(): DirectoryListViewItem {
            return DirectoryListViewItem(
                isSelected = false,
                fileId = getRandomString(10),
                fileParentId = "",
                fileRecentId = "",
                fileName = getRandomString(10) + ".txt",
                fileSize = 52428800,
                fileExtensionType = FileExtensionType.OTHER,
                fileThumbUrl = "https://example.com/thumb.jpg",
                filePreviewUrl = "https://example.com/preview.mp4",
                fileUrlHeaders = mapOf(),
                localFilePath = "/path/to/local/testfile.mp4",
                localFileCoverPath = "/path/to/local/cover.jpg",
                directoryPath = "/TestDirectory",
                isDirectory = false,
                isLocalFileExists = false,
                updateTime = System.currentTimeMillis(),
                createTime = System.currentTimeMillis(),
                fileDuration = 120000,
                isInArchive = false,
                isFromShare = false,

                isHighlight = false,
                channelFileId = null,
                childFileNum = 0,
                childFolderNum = 0
            )
        }

        /**
         * Builds the string one character at a time, each drawn from the 36-symbol alphabet below
         * using a new java.util.Random per call; a length of zero or less gives an empty string
         * because the range 0 until length is then empty.
         */
        fun getRandomString(length: Int): String {
            val str = "abcdefghijklmnopqrstuvwxyz0123456789"
            val random = Random()
            val buf = StringBuffer()
            for (i in 0 until length) {
                // nextInt(36) returns a value from 0 to 35, so it is always a valid index into
                // str.
                val num = random.nextInt(str.length)
                buf.append(str.get(num))
            }
            return buf.toString()
        }

        /**
         * Like the other list extensions here, this is a companion member, so outside the class it
         * must be imported from DirectoryListViewItem.Companion or called within that companion's
         * scope.
         */
        fun List<DirectoryListViewItem>.toDirectoryDeleteRequestDtoList(): List<DirectoryDeleteRequestDto> {
            return this.map { it.toDirectoryDeleteRequestDto() }
        }

        fun List<DirectoryListViewItem>.toRecycleBinRestoreRequestDtoList(): List<RecycleBinRestoreRequestDto> {
            return this.map { it.toRecycleBinRestoreRequestDto() }
        }

        /**
         * Same shape as the restore list, so the delete and restore batches for one selection line
         * up item for item.
         */
        fun List<DirectoryListViewItem>.toRecycleBinDeleteRequestDtoList(): List<RecycleBinDeleteRequestDto> {
            return this.map { it.toRecycleBinDeleteRequestDto() }
        }

        fun List<DirectoryListViewItem>.toRentaFenIntentItemList(): List<RentaFenIntentItem> {
            return this.map { it.toRentaFenIntentItem() }
        }

        fun List<DirectoryListViewItem>.toGalteFenReportRequestItemDtoList(): List<GalteFenReportRequestItemDto> {
            return this.map { it.toGalteFenReportRequestItemDto() }
        }

        /**
         * Builds one request for the whole list. Every item shares the same expiration type and
         * privacy flag. Item order is kept, and an empty list yields an empty galteFenList.
         */
        fun List<DirectoryListViewItem>.toGalteFenRequestDto(
            expirationType: ShareExpirationType,
            isPrivate: Boolean
        ): GalteFenRequestDto {
            // Item entries come from toGalteFenRequestItemDto, so any change to that mapper
            // affects both single-item and batch requests.
            return GalteFenRequestDto(
                expirationType = expirationType,
                isPrivate = isPrivate,
                list = this.map { item ->
                    item.toGalteFenRequestItemDto()
                }
            )
        }

        fun List<DirectoryListViewItem>.toAddToDownloadItemDtoList(): List<AddToDownloadItemDto> {
            return this.map { it.toAddToDownloadItemDto() }
        }

        fun List<DirectoryListViewItem>.toDirectoryCompressExtractAllRequestDtoList(): List<DirectoryCompressExtractAllRequestDto> {
            return this.map { it.toDirectoryCompressExtractAllRequestDto() }
        }

        /**
         * Hide and unhide lists carry only ids, so the same selection can be passed to either
         * without other fields mattering.
         */
        fun List<DirectoryListViewItem>.toFileHideRequestDtoList(): List<FileHideRequestDto> {
            return this.map { it.toFileHideRequestDto() }
        }

        fun List<DirectoryListViewItem>.toFileUnHideRequestDtoList(): List<FileUnhideRequestDto> {
            return this.map { it.toFileHuHideRequestDto() }
        }

        /**
         * Output order follows the input list, so each recent id stays at the index of the row it
         * came from.
         */
        fun List<DirectoryListViewItem>.toRecentClearRequestDtoList(): List<RecentClearRequestDto> {
            return this.map { it.toRecentClearRequestDto() }
        }
    }
}
