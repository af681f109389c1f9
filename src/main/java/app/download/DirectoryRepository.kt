/*
 * Wraps the remote API calls for browsing and managing a directory tree (listing, sharing,
 * renaming, moving, creating and deleting) and turns each response or caught exception into a
 * BaseResult. listDirectory and createDirectory record items in an in-memory map keyed by file id.
 * buildDirectoryStack walks that map through parent ids to build the path from the root to the
 * current directory, so the path is only as complete as the directories already listed or created
 * in this process. listDirectory also merges local download status into each item and can hide
 * items waiting to be moved. Move and delete split one mixed list into separate directory and file
 * requests and report the first failing response.
 */
package app.download

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryDeleteRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import com.cloud.sophon.android.models.requests.dto.RentaFenRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryRenameRequestDto
import com.cloud.sophon.android.models.requests.dto.GalteFenRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryWaitMoveDto
import com.cloud.sophon.android.models.results.dto.DirectoryCreateResultDto
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import com.cloud.sophon.android.models.results.dto.ShareCreateResultDto

import io.ktor.client.call.NoTransformationFoundException

import java.io.IOException

import app.api.LazyServices
import app.logging.Logger
import app.transfer.exception.UserNotLoggedInException
import app.util.AppLogger

object DirectoryRepository {

    /**
     * Maps file id to the last item seen with that id. listDirectory fills it with each listed
     * entry and createDirectory with the new directory; only buildDirectoryStack reads it. Entries
     * are overwritten but never removed, so deleted or renamed items keep their old data until
     * listed again.
     */
    private val directoryCache = mutableMapOf<String, DirectoryItemDto>()

    /**
     * Follows fileParentId links upward from dirId, adding one entry per cached ancestor, then
     * appends the root and reverses the list so the root comes first. For example, if B has parent
     * A and A has parent "", calling with "B" gives [/, A, B]. A blank dirId gives just [/].
     */
    private fun buildDirectoryStack(dirId: String): List<DirectoryStackListResultDto> {
        val stack = mutableListOf<DirectoryStackListResultDto>()
        var currentId = dirId
        if (currentId.isNotBlank()) {
            while (currentId.isNotEmpty()) {
                // An id missing from the cache ends the walk, so the result jumps from the root
                // straight to the ancestors that were found.
                val item = directoryCache[currentId] ?: break
                stack.add(
                    DirectoryStackListResultDto(
                        fileName = item.fileName,
                        directoryPath = item.directoryPath,
                        directoryId = item.fileId
                    )
                )
                // The loop ends once it reaches an item whose parent id is empty.
                currentId = item.fileParentId
            }
        }
        // Added last so it lands first after reversal; its empty directoryId matches the empty id
        // that listDirectory sends when no directory is given.
        stack.add(
            DirectoryStackListResultDto(
                fileName = "/",
                directoryPath = "/",
                directoryId = "",
                isRootDirectory = true,
            )
        )
        return stack.reversed()
    }

    suspend fun listDirectory(
        requestDto: DirectoryListRequestDto?,
        waitingMoveList: List<DirectoryWaitMoveDto>?
    ): BaseResult<*> {
        return try {
            //load response result
            val request = requestDto?.directoryId ?: ""
            val response = LazyServices.apiService.getDirectoryList(request)
            val responseCode = ResponseCode.fromCode(response.code)
            // Any non-success code returns an error that wraps the whole response, before the data
            // is examined.
            if (responseCode != ResponseCode.SUCCESS) {
                AppLogger.log("directoryList request error $response")
                return BaseResult.error<Any>(response)
            }
            val result = response.data
            if (result == null) {
                AppLogger.log("directoryList request data = null")
                return BaseResult.errorDataNull<Any>()
            }
            val directoryList = DirectoryListDto.fromResult(result)
            // Every listed item is given the response's dirParentId as its parent, and that is the
            // link buildDirectoryStack later follows.
            val currentParentId = result.dirParentId

            for (item in directoryList.list) {
                item.fileParentId = currentParentId

                // Statuses are loaded again for each item and matched by fileId. An item is marked
                // as existing locally only when a status is found, and a missing cover path
                // becomes "".
                val status = DownloadStatusCache.loadStatuses()[item.fileId]
                if (status != null) {
                    item.localFilePath = status.local_file_path
                    item.localFileCoverPath = status.local_file_cover_path ?: ""
                    item.isLocalFileExists = true
                }
                // Each item goes both to DirectoryCache and to this object's own map; only the
                // latter feeds buildDirectoryStack.
                DirectoryCache.cacheItem(item)
                directoryCache[item.fileId] = item
            }
            // The stack for the requested id depends on that directory having been cached earlier,
            // when its parent was listed or when it was created here.
            val stack = buildDirectoryStack(request)
            val directoryResultDto = directoryList.copy(stackList = stack)

            // Items whose fileId appears in waitingMoveList are dropped from the returned list but
            // stay cached. A null or empty list leaves the result unchanged.
            if (!waitingMoveList.isNullOrEmpty()) {
                val moveIdSet = waitingMoveList.map { it.fileId }.toSet()
                val filtered = directoryResultDto.list.filter { it.fileId !in moveIdSet }.toMutableList()
                directoryResultDto.list = filtered
            }
            BaseResult.success(directoryResultDto)
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            Logger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Has no try block, so exceptions from getFileDetail reach the caller, and the API result is
     * returned as is.
     */
    suspend fun requestChannel(request: ChannelRequest): BaseResult<*> {
        return LazyServices.apiService.getFileDetail(request)
    }

    /**
     * Maps the dto to a share request. Only a success code with non-null data increments the share
     * count and yields the mapped ShareCreateResultDto.
     */
    suspend fun createShare(requestDto: GalteFenRequestDto): BaseResult<*> {
        return try {
            //load response result
            val request = requestDto.toShareCreateRequest()
            val response = LazyServices.apiService.createShare(request)
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode != ResponseCode.SUCCESS) {
                return BaseResult.error<Any>(response)
            }
            val result = response.data
            if (result == null) {
                AppLogger.log("directoryList request data = null")
                return BaseResult.errorDataNull<Any>()
            }
            InAppReviewManager.addShareCount()

            val dto = ShareCreateResultDto.fromShareCreateResult(result)
            BaseResult.success(dto)
        } catch (e: IOException) {
            BaseResult.networkError<Any>()
        } catch (e: Exception) {
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * isDirectory picks the directory or the file rename call. On success the API's own response
     * is returned rather than a new success wrapper, so callers get whatever data it carried.
     */
    suspend fun renameItem(requestDto: DirectoryRenameRequestDto): BaseResult<*> {
        return try {
            val response: BaseResult<*> = if (requestDto.isDirectory) {
                LazyServices.apiService.renameDirectory(requestDto.toDirectoryRenameRequest())
            } else {
                LazyServices.apiService.renameFile(requestDto.toFileRenameRequest())
            }
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode != ResponseCode.SUCCESS) {
               return BaseResult.error<Any>(response)
            }
            response
        } catch (e: IOException) {
            BaseResult.networkError<Any>()
        } catch (e: Exception) {
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Splits moveList into a directory request and a file request, and each is sent only when it
     * has ids. Both calls finish before any code is checked, so a failed directory move does not
     * stop the file move. The error returned is for the first failure, with the directory response
     * checked first. An empty moveList sends nothing and succeeds with Unit.
     */
    suspend fun moveItems(moveList: List<RentaFenRequestDto>): BaseResult<*> {
        return try {
            val rentaFenReq = with(RentaFenRequestDto) { moveList.toMoveDirectoryRequest() }
            val fileMoveReq = with(RentaFenRequestDto) { moveList.toMoveFileRequest() }

            val directoryResponse = if (rentaFenReq.srcDirIds.isNotEmpty()) {
                LazyServices.apiService.moveDirectory(rentaFenReq)
            } else {
                null
            }
            val fileResponse = if (fileMoveReq.srcFileIds.isNotEmpty()) {
                LazyServices.apiService.moveFile(fileMoveReq)
            } else {
                null
            }
            listOfNotNull(directoryResponse, fileResponse).firstOrNull { failed ->
                val responseCode = ResponseCode.fromCode(failed.code)
                responseCode != ResponseCode.SUCCESS
            }?.let {
                return BaseResult.error<Any>(it)
            }
            BaseResult.success(data = Unit)
        } catch (e: IOException) {
            BaseResult.networkError<Any>()
        } catch (e: Exception) {
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * On success, records the new directory in the cache under its returned id. Its parent is
     * lastStackDirectoryId, or "" (the root) when that is null. Listing the new directory later
     * can then build its path without listing the parent again.
     */
    suspend fun createDirectory(requestDto: DirectoryCreateRequestDto): BaseResult<*> {
        return try {
            //load response result
            val request = requestDto.toDirectoryCreateRequest()
            val response = LazyServices.apiService.createDirectory(request)
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode != ResponseCode.SUCCESS) {
                AppLogger.log("getRecentList request error $response")
                return BaseResult.error<Any>(response)
            }
            val result = response.data
            if (result == null) {
                AppLogger.log("getRecentList request data = null")
                return BaseResult.errorDataNull<Any>()
            }
            val resultDto = DirectoryCreateResultDto.fromDirectoryCreateResult(result)
            val directoryId = resultDto.directoryId

            val item = DirectoryItemDto.fromCreateDirectoryResult(
                fileId = resultDto.directoryId,
                fileParentId = requestDto.lastStackDirectoryId ?: "",
                fileName = requestDto.directoryName
            )
            // Without this entry, buildDirectoryStack for the new id would stop at once and return
            // only the root.
            directoryCache[directoryId] = item

            BaseResult.success(resultDto)
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            Logger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Follows the same split-and-send pattern as moveItems: directory and file ids go in separate
     * calls, and the first non-success response becomes the error. Deleted items stay in
     * directoryCache.
     */
    suspend fun deleteItems(deleteList: List<DirectoryDeleteRequestDto>): BaseResult<*> {
        return try {
            val directoryDeleteReq = with(DirectoryDeleteRequestDto) { deleteList.toDeleteDirectoryRequest() }
            val fileDeleteReq = with(DirectoryDeleteRequestDto) { deleteList.toDeleteFileRequest() }

            val directoryResponse = if (directoryDeleteReq.dirIds.isNotEmpty()) {
                LazyServices.apiService.deleteDirectory(directoryDeleteReq)
            } else {
                null
            }
            val fileResponse = if (fileDeleteReq.fileIds.isNotEmpty()) {
                LazyServices.apiService.deleteFile(fileDeleteReq)
            } else {
                null
            }
            listOfNotNull(directoryResponse, fileResponse).firstOrNull { failed ->
                val responseCode = ResponseCode.fromCode(failed.code)
                responseCode != ResponseCode.SUCCESS
            }?.let {
                return BaseResult.error<Any>(it)
            }
            BaseResult.success(data = Unit)
        } catch (e: IOException) {
            BaseResult.networkError<Any>()
        } catch (e: Exception) {
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }


}
