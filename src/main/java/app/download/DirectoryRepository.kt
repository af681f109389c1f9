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

import app.api.apiService
import app.logging.Logger
import app.transfer.exception.UserNotLoggedInException
import app.util.AppLogger

object DirectoryRepository {

    private val directoryCache = mutableMapOf<String, DirectoryItemDto>()

    /**
     * Walks from dirId up through cached parents and returns the path root-first. With C (parent
     * B) and B (parent "") cached, buildDirectoryStack("C") gives [/, B, C].
     */
    private fun buildDirectoryStack(dirId: String): List<DirectoryStackListResultDto> {
        val stack = mutableListOf<DirectoryStackListResultDto>()
        var currentId = dirId
        // A blank id skips the walk, so the stack holds only the root entry.
        if (currentId.isNotBlank()) {
            while (currentId.isNotEmpty()) {
                // The walk stops at the first id not in the local cache, so an uncached ancestor
                // leaves the path without it and everything above it.
                val item = directoryCache[currentId] ?: break
                stack.add(
                    DirectoryStackListResultDto(
                        dirName = item.fileName,
                        dirPath = item.directoryPath,
                        dirId = item.fileId
                    )
                )
                currentId = item.fileParentId
            }
        }
        // The root entry is appended last, then reversed so that it comes first.
        stack.add(
            DirectoryStackListResultDto(
                dirName = "/",
                dirPath = "/",
                dirId = "",
                isRoot = true,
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
            val response = apiService.getDirectoryList(request)
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode != ResponseCode.SUCCESS) {
                AppLogger.log("directoryList request error $response")
                return BaseResult.error(response)
            }
            val result = response.data
            if (result == null) {
                AppLogger.log("directoryList request data = null")
                return BaseResult.errorDataNull()
            }
            val directoryList = DirectoryListDto.fromResult(result)
            val currentParentId = result.dirParentId

            for (item in directoryList.list) {
                // Each listed item gets result.dirParentId as its parent, which
                // buildDirectoryStack later follows upward.
                item.fileParentId = currentParentId

                val status = DownloadStatusCache.loadStatuses()[item.fileId]
                if (status != null) {
                    item.localFilePath = status.localFilePath
                    // Local state applies only when a download status exists for the file id. A
                    // null cover path is stored as "".
                    item.localFileCoverPath = status.localFileCoverPath ?: ""
                    item.localFileExists = true
                }
                DirectoryCache.cacheItem(item)
                // This local map, not DirectoryCache, is what buildDirectoryStack reads.
                directoryCache[item.fileId] = item
            }
            // The stack is built from the requested id, which resolves only if that directory was
            // cached by an earlier listing or createDirectory.
            val stack = buildDirectoryStack(request)
            val directoryResultDto = directoryList.copy(directoryStack = stack)

            // Items waiting to be moved are removed from the returned list only. They are still
            // cached above.
            if (!waitingMoveList.isNullOrEmpty()) {
                val moveIdSet = waitingMoveList.map { it.fileId }.toSet()
                val filtered = directoryResultDto.list.filter { it.fileId !in moveIdSet }.toMutableList()
                directoryResultDto.list = filtered
            }
            BaseResult.success(directoryResultDto)
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Logger.e("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    suspend fun requestChannel(request: ChannelRequest): BaseResult<*> {
        // Unlike the other calls here, this has no try, so exceptions reach the caller.
        return apiService.getFileDetail(request)
    }

    suspend fun createShare(requestDto: GalteFenRequestDto): BaseResult<*> {
        return try {
            //load response result
            val request = requestDto.toShareCreateRequest()
            val response = apiService.createShare(request)
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode != ResponseCode.SUCCESS) {
                return BaseResult.error(response)
            }
            val result = response.data
            if (result == null) {
                AppLogger.log("directoryList request data = null")
                return BaseResult.errorDataNull()
            }
            // The share count increases only when the share call succeeds and returns data.
            InAppReviewManager.addShareCount()

            val dto = ShareCreateResultDto.fromShareCreateResult(result)
            BaseResult.success(dto)
        } catch (e: IOException) {
            BaseResult.networkError()
        } catch (e: Exception) {
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    suspend fun renameItem(requestDto: DirectoryRenameRequestDto): BaseResult<*> {
        return try {
            // isDirectory selects the endpoint. On success the response is returned as received.
            val response: BaseResult<*> = if (requestDto.isDirectory) {
                apiService.renameDirectory(requestDto.toDirectoryRenameRequest())
            } else {
                apiService.renameFile(requestDto.toFileRenameRequest())
            }
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode != ResponseCode.SUCCESS) {
               return BaseResult.error(response)
            }
            response
        } catch (e: IOException) {
            BaseResult.networkError()
        } catch (e: Exception) {
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    suspend fun moveItems(moveList: List<DirectoryWaitMoveDto>): BaseResult<*> {
        return try {
            // The same list is split into a directory request and a file request. Each is sent
            // only when it has ids, and an empty list succeeds with no call.
            val rentaFenReq = RentaFenRequestDto.toMoveDirectoryRequest(moveList)
            val fileMoveReq = RentaFenRequestDto.toMoveFileRequest(moveList)

            val directoryResponse = if (rentaFenReq.srcDirIds.isNotEmpty()) {
                apiService.moveDirectory(rentaFenReq)
            } else {
                null
            }
            val fileResponse = if (fileMoveReq.srcFileIds.isNotEmpty()) {
                apiService.moveFile(fileMoveReq)
            } else {
                null
            }
            // Both requests have already been sent, so a failed file move can follow a successful
            // directory move. The directory failure is reported first.
            listOfNotNull(directoryResponse, fileResponse).firstOrNull { failed ->
                val responseCode = ResponseCode.fromCode(failed.code)
                responseCode != ResponseCode.SUCCESS
            }?.let {
                return BaseResult.error(it)
            }
            BaseResult.success(data = Unit)
        } catch (e: IOException) {
            BaseResult.networkError()
        } catch (e: Exception) {
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    suspend fun createDirectory(requestDto: DirectoryCreateRequestDto): BaseResult<*> {
        return try {
            //load response result
            val request = requestDto.toDirectoryCreateRequest()
            val response = apiService.createDirectory(request)
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode != ResponseCode.SUCCESS) {
                AppLogger.log("getRecentList request error $response")
                return BaseResult.error(response)
            }
            val result = response.data
            if (result == null) {
                AppLogger.log("getRecentList request data = null")
                return BaseResult.errorDataNull()
            }
            val resultDto = DirectoryCreateResultDto.fromDirectoryCreateResult(result)
            val directoryId = resultDto.directoryId

            // A missing lastStackDirectoryId makes the new directory a child of root (""), so a
            // later stack walk from it ends at root.
            val item = DirectoryItemDto.fromCreateDirectoryResult(
                directoryId = resultDto.directoryId,
                parentDirectoryId = requestDto.lastStackDirectoryId ?: "",
                fileName = requestDto.directoryName
            )
            // The new directory goes into the local map only, not DirectoryCache.
            directoryCache[directoryId] = item

            BaseResult.success(resultDto)
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Logger.e("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    suspend fun deleteItems(deleteList: List<DirectoryItemDto>): BaseResult<*> {
        return try {
            val directoryDeleteReq = DirectoryDeleteRequestDto.toDeleteDirectoryRequest(deleteList)
            val fileDeleteReq = DirectoryDeleteRequestDto.toDeleteFileRequest(deleteList)

            // As in moveItems, each request is sent only when it has ids, and one may succeed
            // while the other fails.
            val directoryResponse = if (directoryDeleteReq.dirIds.isNotEmpty()) {
                apiService.deleteDirectory(directoryDeleteReq)
            } else {
                null
            }
            val fileResponse = if (fileDeleteReq.fileIds.isNotEmpty()) {
                apiService.deleteFiles(fileDeleteReq)
            } else {
                null
            }
            listOfNotNull(directoryResponse, fileResponse).firstOrNull { failed ->
                val responseCode = ResponseCode.fromCode(failed.code)
                responseCode != ResponseCode.SUCCESS
            }?.let {
                return BaseResult.error(it)
            }
            BaseResult.success(data = Unit)
        } catch (e: IOException) {
            BaseResult.networkError()
        } catch (e: Exception) {
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }


}
