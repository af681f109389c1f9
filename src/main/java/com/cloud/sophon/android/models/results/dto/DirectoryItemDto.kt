/*
 * Converts the server's listing, search, share, hidden, recent, recycle-bin and archive-content
 * responses into one mutable row type. Each source type has a factory in the companion object that
 * maps its fields one by one. A factory that builds a list puts directories before files, except
 * the archive walker, which emits each directory right before its own contents. Remote file rows
 * get absolute thumbnail and preview URLs under ApiHosts.cdHost, plus Authorization and Referrer
 * headers built from the current user's token. Directory rows get no headers. Local-file fields
 * always start empty and false, whatever the source.
 */
package com.cloud.sophon.android.models.results.dto

import app.download.UserRepository
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.results.DirectoryListDirectoryResult
import com.cloud.sophon.android.models.results.DirectoryListFileResult
import com.cloud.sophon.android.models.results.DirectorySearchResult
import com.cloud.sophon.android.models.results.HideListResult
import com.cloud.sophon.android.models.results.InCompressListResult
import com.cloud.sophon.android.models.results.ReceiveShareListResult
import com.cloud.sophon.android.models.results.RecentListResult
import com.cloud.sophon.android.models.results.RecycleBinListResult
import config.ApiHosts
import io.ktor.http.HttpHeaders
import java.util.UUID
import kotlinx.datetime.Instant

/**
 * All properties are var so a factory can change a built row in place (for example, isFromShare
 * through apply) instead of copying it. Because this is a data class, equals and hashCode compare
 * every field, including the header map and the timestamps. Two rows for the same fileId are
 * therefore unequal if any field differs.
 */
data class DirectoryItemDto(
    var fileId: String,
    var fileParentId: String,
    var fileRecentId: String = "",
    var fileName: String,
    var fileSize: Long,
    var fileExtensionType: FileExtensionType,
    var fileThumbUrl: String,
    var filePreviewUrl: String,
    var localFilePath: String,
    var localFileCoverPath: String,
    var fileUrlHeaders: Map<String, String>,
    var directoryPath: String,
    var isDirectory: Boolean,
    var isLocalFileExists: Boolean,
    var fileDuration: Long = 0L,
    var updateTime: Long,
    var createTime: Long,
    var isInArchive: Boolean = false,
    var isFromShare: Boolean = false,
    var channelFileId: String? = null,
    var channelPreviewUrl: String? = null,
    var childFileNum: Long = 0L,
    var childFolderNum: Long = 0L,
) {
    /**
     * The factories share the same conversions. Size strings pass through toLongOrNull and fall
     * back to 0. Timestamps go through Instant.parse, and any exception turns them into 0. The
     * thumbnail and preview paths get ApiHosts.cdHost in front.
     */
    companion object {
        /**
         * Maps a plain listing file. The preview URL is built from file.id. The bearer token is
         * read from UserRepository when the row is built, so a later change of user or token does
         * not reach rows that already exist.
         */
        fun fromDirectoryListFileResult(
            file: DirectoryListFileResult
        ): DirectoryItemDto {
            // The size string becomes a Long, so "2048" gives 2048, while "" or a non-numeric
            // value gives 0. The duration is multiplied by 1000 and truncated to Long, so a
            // duration of 3 is stored as 3000.
            return DirectoryItemDto(
                fileId = file.id,
                fileParentId = file.dirParentId,
                fileName = file.name,
                fileSize = file.size.toLongOrNull() ?: 0,
                fileExtensionType = FileExtensionType.fromFilePath(file.name),
                fileThumbUrl = if (file.thumbs.icon.isNotEmpty()) {
                    // The host is added only when the icon path is non-empty. An empty icon stays
                    // "" rather than becoming the bare host URL.
                    ApiHosts.cdHost + file.thumbs.icon
                } else {
                    ""
                },
                filePreviewUrl = ApiHosts.cdHost + "/api/cd/file/view/${file.id}",
                directoryPath = "",
                fileUrlHeaders = mapOf(
                    HttpHeaders.Authorization to "Bearer ${UserRepository.currentUser?.token}",
                    HttpHeaders.Referrer to ApiHosts.cdHost,
                ),
                fileDuration = (file.duration * 1000).toLong(),
                isDirectory = false,
                isLocalFileExists = false,
                localFilePath = "",
                localFileCoverPath = "",
                updateTime = try {
                    // Instant.parse needs an ISO-8601 instant with an offset or Z. A string
                    // without a zone, an empty string or any other parse error falls into the
                    // catch.
                    Instant.parse(file.updateAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    // A 0 here means "unknown time". Sorting by time puts such rows at the epoch.
                    0L
                },
                createTime = try {
                    Instant.parse(file.createAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
            )
        }

        /**
         * Maps a listing directory. It is private and is reached from outside through the
         * directory overload of fromCdDirectoryListResult. It takes the size as a number straight
         * from the result, with no string parsing.
         */
        private fun fromDirectoryListDirectoryResult(
            directory: DirectoryListDirectoryResult
        ): DirectoryItemDto {
            // This is the only factory that copies childFileNum and childFolderNum. Directory rows
            // from search, the recycle bin, archives and mkdir keep the default 0 counts.
            return DirectoryItemDto(
                fileId = directory.id,
                fileParentId = directory.parentId,
                fileName = directory.name,
                fileSize = directory.size,
                fileExtensionType = FileExtensionType.OTHER,
                fileThumbUrl = "",
                filePreviewUrl = if (directory.previewUrl != null) {
                    // A directory preview URL is optional. When it is null the field is "", and
                    // otherwise the relative path is appended to the host.
                    ApiHosts.cdHost + directory.previewUrl
                } else {
                    ""
                },
                directoryPath = directory.path,
                fileUrlHeaders = emptyMap(),
                isDirectory = true,
                isLocalFileExists = false,
                fileDuration = 0,
                localFilePath = "",
                localFileCoverPath = "",
                updateTime = try {
                    // The same parse rule as for files applies: any exception from Instant.parse
                    // stores 0.
                    Instant.parse(directory.updateAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
                createTime = try {
                    Instant.parse(directory.createAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
                childFileNum = directory.childFileNum,
                childFolderNum = directory.childFolderNum,
            )
        }

        /**
         * Differs from fromDirectoryListFileResult in which id names the content. fileId still
         * comes from file.id, but the preview URL, channelFileId and channelPreviewUrl all use
         * file.fileId. As a result filePreviewUrl and channelPreviewUrl hold the same string.
         */
        fun fromDirectoryListFileChannelResult(
            file: DirectoryListFileResult
        ): DirectoryItemDto {
            // isFromShare is set to false explicitly, which matches the default. A caller that
            // needs share rows must set it afterwards.
            return DirectoryItemDto(
                fileId = file.id!!,
                fileParentId = file.dirParentId,
                fileName = file.name,
                fileSize = file.size.toLongOrNull() ?: 0,
                fileExtensionType = FileExtensionType.fromFilePath(file.name),
                fileThumbUrl = if (file.thumbs.icon.isNotEmpty()) {
                    // The thumbnail still comes from the file's own icon path, not from the
                    // fileId-based channel path.
                    ApiHosts.cdHost + file.thumbs.icon
                } else {
                    ""
                },
                filePreviewUrl = ApiHosts.cdHost + "/api/cd/file/view/${file.fileId}",
                directoryPath = "",
                fileUrlHeaders = mapOf(
                    HttpHeaders.Authorization to "Bearer ${UserRepository.currentUser?.token}",
                    HttpHeaders.Referrer to ApiHosts.cdHost,
                ),
                fileDuration = (file.duration * 1000).toLong(),
                isDirectory = false,
                isLocalFileExists = false,
                localFilePath = "",
                localFileCoverPath = "",
                isFromShare = false,
                channelFileId = file.fileId,
                channelPreviewUrl = ApiHosts.cdHost + "/api/cd/file/view/${file.fileId}",
                updateTime = try {
                    // The timestamps come from the file's updateAt and createAt and follow the
                    // same 0 fallback.
                    Instant.parse(file.updateAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
                createTime = try {
                    Instant.parse(file.createAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
            )
        }

        /**
         * A public alias that delegates directly to the channel file mapper.
         */
        fun fromCdDirectoryListChannelResult(file: DirectoryListFileResult) = fromDirectoryListFileChannelResult(file)

        /**
         * A public alias for listing files. It shares its name with the directory overload below,
         * and Kotlin picks between them by the argument type.
         */
        fun fromCdDirectoryListResult(file: DirectoryListFileResult) = fromDirectoryListFileResult(file)

        /**
         * This overload is the only public route to the private directory mapper.
         */
        fun fromCdDirectoryListResult(dir: DirectoryListDirectoryResult) = fromDirectoryListDirectoryResult(dir)

        /**
         * Builds a flat list for files received by share. It maps both the directory and file
         * lists and marks every row as shared.
         */
        fun fromReceiveShareListResult(result: ReceiveShareListResult): List<DirectoryItemDto> {
            val dirs = result.directoryList.map {
                // The flag is set after construction with apply, because the shared directory and
                // file mappers leave it false.
                fromDirectoryListDirectoryResult(it).apply {
                    isFromShare = true
                }
            }
            // Files use the same listing mapper as an ordinary folder, so they carry the auth
            // headers and cdHost preview URL.
            val files = result.fileList.map {
                fromDirectoryListFileResult(it).apply {
                    isFromShare = true
                }
            }
            // Concatenation keeps all directories ahead of all files, each group in server order.
            return dirs + files
        }

        /**
         * Maps search hits one to one and keeps the server's order, with directories and files
         * mixed as returned.
         */
        fun fromDirectorySearchResult(result: DirectorySearchResult): List<DirectoryItemDto> {
            return result.list.map { fromDirectorySearchItem(it) }
        }

        /**
         * Each search hit is a directory or a file, chosen by item.isDir. Only the branch that
         * matches is read: item.dir for directories, item.file for files.
         */
        fun fromDirectorySearchItem(item: DirectorySearchResult.Item8): DirectoryItemDto {
            // Search directory rows get an empty preview URL and no child counts. Their parentId
            // and size are converted with toString and toLong, because their types differ from the
            // listing types.
            return if (item.isDir) {
                // 搜索结果中的目录项
                DirectoryItemDto(
                    fileId = item.dir.id,
                    fileParentId = item.dir.parentId.toString(),
                    fileName = item.dir.name,
                    fileSize = item.dir.size.toLong(),
                    fileExtensionType = FileExtensionType.OTHER,
                    fileThumbUrl = "",
                    filePreviewUrl = "",
                    directoryPath = item.dir.path,
                    fileUrlHeaders = emptyMap(),
                    isDirectory = true,
                    isLocalFileExists = false,
                    fileDuration = 0,
                    localFilePath = "",
                    localFileCoverPath = "",
                    updateTime = try {
                        Instant.parse(item.dir.updateAt).toEpochMilliseconds()
                    } catch (e: Exception) {
                        0L
                    },
                    createTime = try {
                        Instant.parse(item.dir.createAt).toEpochMilliseconds()
                    } catch (e: Exception) {
                        0L
                    },
                )
            } else {
                // 搜索结果中的文件项
                DirectoryItemDto(
                    fileId = item.file.id,
                    fileParentId = item.file.dirParentId,
                    fileName = item.file.name,
                    fileSize = item.file.size.toLongOrNull() ?: 0,
                    fileExtensionType = FileExtensionType.fromFilePath(item.file.name),
                    fileThumbUrl = if (item.file.thumbs.icon.isNotEmpty()) {
                        // Unlike plain listing rows, search file rows keep the server's path in
                        // directoryPath and set channelFileId from file.fileId. They do not set
                        // channelPreviewUrl.
                        ApiHosts.cdHost + item.file.thumbs.icon
                    } else {
                        ""
                    },
                    filePreviewUrl = ApiHosts.cdHost + "/api/cd/file/view/${item.file.id}",
                    directoryPath = item.file.path,
                    fileUrlHeaders = mapOf(
                        HttpHeaders.Authorization to "Bearer ${UserRepository.currentUser?.token}",
                        HttpHeaders.Referrer to ApiHosts.cdHost,
                    ),
                    fileDuration = (item.file.duration * 1000).toLong(),
                    isDirectory = false,
                    isLocalFileExists = false,
                    localFilePath = "",
                    localFileCoverPath = "",
                    channelFileId = item.file.fileId,
                    updateTime = try {
                        // Parse failures store 0 here as in the other mappers.
                        Instant.parse(item.file.updateAt).toEpochMilliseconds()
                    } catch (e: Exception) {
                        0L
                    },
                    createTime = try {
                        Instant.parse(item.file.createAt).toEpochMilliseconds()
                    } catch (e: Exception) {
                        0L
                    },
                )
            }
        }

        /**
         * Maps the hidden-item list in order. Every entry is read through its file field, so every
         * row is a file.
         */
        fun fromHideListResult(result: HideListResult): List<DirectoryItemDto> {
            return result.list.map { fromHideListResultItem(it) }
        }

        /**
         * Builds the same shape as a listing file, but directoryPath takes the server path instead
         * of "".
         */
        fun fromHideListResultItem(itemO: HideListResult.Item0): DirectoryItemDto {
            // The auth headers and preview URL are built from file.id, in the same way as the main
            // listing.
            return DirectoryItemDto(
                fileId = itemO.file.id,
                fileParentId = itemO.file.dirParentId,
                fileName = itemO.file.name,
                fileSize = itemO.file.size.toLongOrNull() ?: 0,
                fileExtensionType = FileExtensionType.fromFilePath(itemO.file.name),
                fileThumbUrl = if (itemO.file.thumbs.icon.isNotEmpty()) {
                    ApiHosts.cdHost + itemO.file.thumbs.icon
                } else {
                    ""
                },
                filePreviewUrl = ApiHosts.cdHost + "/api/cd/file/view/${itemO.file.id}",
                directoryPath = itemO.file.path,
                fileUrlHeaders = mapOf(
                    HttpHeaders.Authorization to "Bearer ${UserRepository.currentUser?.token}",
                    HttpHeaders.Referrer to ApiHosts.cdHost,
                ),
                fileDuration = (itemO.file.duration * 1000).toLong(),
                isDirectory = false,
                isLocalFileExists = false,
                localFilePath = "",
                localFileCoverPath = "",
                updateTime = try {
                    Instant.parse(itemO.file.updateAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
                createTime = try {
                    Instant.parse(itemO.file.createAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
            )
        }

        /**
         * Recycle-bin entries come as separate directory and file lists. They are merged with
         * directories first.
         */
        fun fromRecycleBinListResult(result: RecycleBinListResult): List<DirectoryItemDto> {
            // Deleted directories have no size or path here, so the mapper fills in 0 and "".
            val dirs = result.dirs.map { fromRecycleBinDir(it) }
            val files = result.files.map { fromRecycleBinFile(it) }
            return dirs + files
        }

        /**
         * It sets no preview, thumbnail or headers, so a deleted directory row holds only its id,
         * parent, name and times.
         */
        private fun fromRecycleBinDir(dir: RecycleBinListResult.Dir): DirectoryItemDto {
            // fileSize is fixed at 0 because the directory record provides no size.
            return DirectoryItemDto(
                fileId = dir.id,
                fileParentId = dir.parentId,
                fileName = dir.name,
                fileSize = 0,
                fileExtensionType = FileExtensionType.OTHER,
                fileThumbUrl = "",
                filePreviewUrl = "",
                directoryPath = "",
                fileUrlHeaders = emptyMap(),
                isDirectory = true,
                isLocalFileExists = false,
                fileDuration = 0,
                localFilePath = "",
                localFileCoverPath = "",
                updateTime = try {
                    Instant.parse(dir.updateAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
                createTime = try {
                    Instant.parse(dir.createAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
            )
        }

        /**
         * Deleted files keep their thumbnail, auth headers and preview URL, built in the same way
         * as a live listing file, and directoryPath is left empty.
         */
        private fun fromRecycleBinFile(file: RecycleBinListResult.File): DirectoryItemDto {
            return DirectoryItemDto(
                fileId = file.id,
                fileParentId = file.dirParentId,
                fileName = file.name,
                fileSize = file.size.toLongOrNull() ?: 0,
                fileExtensionType = FileExtensionType.fromFilePath(file.name),
                fileThumbUrl = if (file.thumbs.icon.isNotEmpty()) {
                    ApiHosts.cdHost + file.thumbs.icon
                } else {
                    ""
                },
                filePreviewUrl = ApiHosts.cdHost + "/api/cd/file/view/${file.id}",
                directoryPath = "",
                fileUrlHeaders = mapOf(
                    HttpHeaders.Authorization to "Bearer ${UserRepository.currentUser?.token}",
                    HttpHeaders.Referrer to ApiHosts.cdHost,
                ),
                fileDuration = (file.duration * 1000).toLong(),
                isDirectory = false,
                isLocalFileExists = false,
                localFilePath = "",
                localFileCoverPath = "",
                updateTime = try {
                    Instant.parse(file.updateAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
                createTime = try {
                    Instant.parse(file.createAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
            )
        }

        /**
         * Builds a directory row from caller-supplied values only, with no server response. The
         * new folder can be shown without a fresh listing.
         */
        fun fromCreateDirectoryResult(
            fileId: String,
            fileParentId: String,
            fileName: String
        ): DirectoryItemDto {
            // A single clock reading is used for both timestamps, so createTime and updateTime are
            // exactly equal on a new folder.
            val currentTime = System.currentTimeMillis()
            return DirectoryItemDto(
                fileId = fileId,
                fileParentId = fileParentId,
                fileName = fileName,
                fileSize = 0,
                fileExtensionType = FileExtensionType.OTHER,
                fileThumbUrl = "",
                filePreviewUrl = "",
                directoryPath = "",
                fileUrlHeaders = emptyMap(),
                isDirectory = true,
                isLocalFileExists = false,
                fileDuration = 0,
                localFilePath = "",
                localFileCoverPath = "",
                updateTime = currentTime,
                createTime = currentTime,
            )
        }

        /**
         * Maps recently viewed items in server order. Every item is a file.
         */
        fun fromRecentListResult(result: RecentListResult): List<DirectoryItemDto> {
            return result.list.map { fromRecentResultItem(it) }
        }

        /**
         * This is the only factory that fills fileRecentId, which it takes from viewId. The id of
         * the view record is stored apart from the file's own id, and every other row keeps the
         * default "".
         */
        fun fromRecentResultItem(itemO: RecentListResult.Item0): DirectoryItemDto {
            // The other fields follow the hidden-list mapping, including the server path in
            // directoryPath.
            return DirectoryItemDto(
                fileId = itemO.file.id,
                fileRecentId = itemO.viewId,
                fileParentId = itemO.file.dirParentId,
                fileName = itemO.file.name,
                fileSize = itemO.file.size.toLongOrNull() ?: 0,
                fileExtensionType = FileExtensionType.fromFilePath(itemO.file.name),
                fileThumbUrl = if (itemO.file.thumbs.icon.isNotEmpty()) {
                    ApiHosts.cdHost + itemO.file.thumbs.icon
                } else {
                    ""
                },
                filePreviewUrl = ApiHosts.cdHost + "/api/cd/file/view/${itemO.file.id}",
                directoryPath = itemO.file.path,
                fileUrlHeaders = mapOf(
                    HttpHeaders.Authorization to "Bearer ${UserRepository.currentUser?.token}",
                    HttpHeaders.Referrer to ApiHosts.cdHost,
                ),
                fileDuration = (itemO.file.duration * 1000).toLong(),
                localFilePath = "",
                localFileCoverPath = "",
                isDirectory = false,
                isLocalFileExists = false,
                updateTime = try {
                    Instant.parse(itemO.file.updateAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
                createTime = try {
                    Instant.parse(itemO.file.createAt).toEpochMilliseconds()
                } catch (e: Exception) {
                    0L
                },
            )
        }

        /**
         * Flattens a nested archive listing into a single list, depth first. Each directory row
         * comes directly before its own subtree, and a level's files come after all of its
         * directories. Example: a top level holding folder A (which contains x) and file y gives
         * [A, x, y]. The parents are "", A's id and "".
         */
        fun flattenInCompressListResult(
            data: InCompressListResult,
            parentCompressFileId: String? = null
        ): List<DirectoryItemDto> {
            // One list collects rows from all recursion levels through addAll, so the final order
            // is a pre-order walk.
            val result = mutableListOf<DirectoryItemDto>()
            // Archive entries have no server id. Each call mints new ids, so flattening the same
            // data twice gives different fileIds and parent links.
            data.dirs.forEach { directory ->
                val uuid = UUID.randomUUID().toString().replace("-", "")
                // The new directory's generated id is used both as its fileId and, on the next
                // line, as the parent for its children. This keeps the parent-child links
                // consistent inside one call.
                result.add(
                    DirectoryItemDto(
                        fileId = uuid,
                        fileParentId = parentCompressFileId ?: "",
                        fileName = directory.dirName,
                        fileSize = 0,
                        fileExtensionType = FileExtensionType.OTHER,
                        fileThumbUrl = "",
                        filePreviewUrl = "",
                        directoryPath = "",
                        fileUrlHeaders = emptyMap(),
                        localFilePath = "",
                        localFileCoverPath = "",
                        isDirectory = true,
                        isInArchive = true,
                        isLocalFileExists = false,
                        updateTime = 0,
                        createTime = 0,
                        fileDuration = 0,
                    )
                )
                // The recursion wraps the subdirectory's children in a new InCompressListResult
                // and carries the top-level encryption flag down. The recursion depth follows the
                // archive's folder depth.
                result.addAll(flattenInCompressListResult(InCompressListResult(directory.dirs, directory.files, data.isEncrypted), uuid))
            }
            // Files at this level are added only after every sibling directory and its whole
            // subtree.
            data.files.forEach { file ->
                val uuid = UUID.randomUUID().toString().replace("-", "")
                // Archive file rows have no thumbnail, preview or headers, and they are flagged
                // isInArchive. Their size uses the same toLongOrNull fallback to 0.
                result.add(
                    DirectoryItemDto(
                        fileId = uuid,
                        fileParentId = parentCompressFileId ?: "",
                        fileName = file.fileName,
                        fileSize = file.fileSize.toLongOrNull() ?: 0,
                        fileExtensionType = FileExtensionType.fromFilePath(file.fileName),
                        fileThumbUrl = "",
                        filePreviewUrl = "",
                        directoryPath = "",
                        fileUrlHeaders = emptyMap(),
                        localFilePath = "",
                        localFileCoverPath = "",
                        isDirectory = false,
                        isInArchive = true,
                        isLocalFileExists = false,
                        updateTime = try {
                            // Both timestamps come from lastModifiedAt, so an archive file's
                            // createTime always equals its updateTime, and both are 0 when parsing
                            // fails.
                            Instant.parse(file.lastModifiedAt).toEpochMilliseconds()
                        } catch (e: Exception) {
                            0L
                        },
                        createTime = try {
                            Instant.parse(file.lastModifiedAt).toEpochMilliseconds()
                        } catch (e: Exception) {
                            0L
                        },
                        fileDuration = 0,
                    )
                )
            }
            // Returns the accumulated rows. An archive with no dirs and no files gives an empty
            // list.
            return result
        }
    }
}
