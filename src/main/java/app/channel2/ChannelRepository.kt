/*
 * Wraps the cloud client's channel and group endpoints as suspend functions that return BaseResult
 * values. Most methods fetch the client from LazyServices, call one endpoint and compare
 * ResponseCode.fromCode(resp.code) with SUCCESS. On success they rewrap resp.data; otherwise they
 * hand the server's response back, some after logging an analytics event. Directory listings also
 * copy local download state from DownloadStatusCache onto each item and store the items in
 * DirectoryCache and in itemCache. listDirectoryWithStack reads itemCache back to build its
 * breadcrumb, so it can only show parents that an earlier listing has cached.
 */
package app.channel2

import app.api.CloudApiClient
import app.api.LazyServices
import app.download.DirectoryCache
import app.download.DownloadStatusCache
import app.log.JsonLogger
import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.RecentListRequest
import com.cloud.sophon.android.models.requests.SearchHistoryClearRequest
import com.cloud.sophon.android.models.requests.ShareReportRequest
import com.cloud.sophon.android.models.requests.TransferDirectoryRequest
import com.cloud.sophon.android.models.requests.TransferFileRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryWaitMoveDto
import com.cloud.sophon.android.models.requests.dto.SearchHistoryRequestDto
import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto
import com.cloud.sophon.android.models.results.CdDirectoryListResult
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import com.cloud.sophon.android.models.results.dto.SearchHistoryResultDto
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import logging.AppLogger
import json.JsonSerializer
import analytics.AnalyticsTracker

/**
 * Channels module repository
 * Handles all channel-related API calls
 */
object ChannelRepository {

    /**
     * Returns the object itself; JvmName renames the getter to instanceValue for Java callers, and
     * getInstance returns the same object.
     */
    @get:JvmName("instanceValue") val instance: ChannelRepository get() = this

    /**
     * ChannelRepository is a Kotlin object, so this and instance both refer to the single
     * instance.
     */
    fun getInstance(): ChannelRepository = this

    /**
     * Holds items from channel and directory listings, keyed by fileId. A later listing with the
     * same fileId replaces the earlier entry, and nothing in this object removes entries.
     * listDirectoryWithStack climbs through this map to build breadcrumbs.
     */
    private val itemCache: MutableMap<String, DirectoryItemDto> = mutableMapOf()

    /**
     * View channel files
     * 
     * @param request ChannelRequest containing channel information
     * @return Result containing DirectoryListDto on success
     */
    suspend fun loadChannelDirectory(request: ChannelRequest): BaseResult<DirectoryListDto> {
        // Fetches the service on every call and casts it to CloudApiClient. If the service is
        // another type, the cast throws ClassCastException, which this method does not catch.
        val api = LazyServices.getService() as CloudApiClient
        val resp = api.getChannelShareView(request)
        

        
        // The body is checked before the response code, so a failed call that carries no data
        // returns errorDataNull rather than the server's error.
        if (resp.data == null) return BaseResult.errorDataNull()
        if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
            return BaseResult.error(resp)
        }

        // The null check above is what guards the !! when the share-view result is converted into
        // a DirectoryListDto.
        val dir = DirectoryListDto.fromChannelViewResult(resp.data!!)
        // When DownloadStatusCache has an entry for an item's fileId, the local file and cover
        // paths are copied onto the item and it is marked as present locally. A null cover path
        // becomes an empty string. Items without an entry keep whatever the conversion gave them.
        dir.list.forEach { dto ->
            DownloadStatusCache.loadStatuses()[dto.fileId]?.let {
                dto.localFilePath = it.local_file_path
                dto.localFileCoverPath = it.local_file_cover_path ?: ""
                dto.isLocalFileExists = true
            }
            DirectoryCache.cacheItem(dto)
            // Registering the item here lets a later listDirectoryWithStack call use it as a
            // breadcrumb parent.
            itemCache[dto.fileId] = dto
        }



        return BaseResult.success(dir)
    }

    /**
     * Move channel files
     * 
     * @param request ChannelRequest containing move information
     * @return Result containing DirectoryListDto on success
     */
    suspend fun moveChannelDirectories(request: ChannelRequest): BaseResult<DirectoryListDto> {
        // Step 1: Move directories
        val moveDirRequest = TransferDirectoryRequest(
            transferUid = request.groupLeaderId!!,
            srcDirIds = request.dirIds!!,
            channelId = request.channelId
        )
        // An empty dirIds list skips the directory transfer and leaves moveDirResp null.
        // groupLeaderId and dirIds are forced with !! while the request is built, so a null value
        // throws NullPointerException before any call is made.
        val moveDirResp: BaseResult<ChannelResult>? = if (moveDirRequest.srcDirIds.isEmpty()) {
            null
        } else {
            transferDirectory(moveDirRequest)
        }
        // Logs the request with its response; the response is null when the step was skipped.
        JsonLogger.d("channelRentaFen", moveDirRequest, moveDirResp)
        // Step 2: Move files
        val moveFileRequest = TransferFileRequest(
            transferUid = request.groupLeaderId!!,
            srcFileIds = request.fileIds!!
        )
        // Files follow the same rule: transferFiles runs only for a non-empty fileIds list. This
        // step runs even when the directory transfer failed, because failures are only checked
        // afterwards.
        val moveFileResp: BaseResult<ChannelResult>? = if (moveFileRequest.srcFileIds.isEmpty()) {
            null
        } else {
            transferFiles(moveFileRequest)
        }
        JsonLogger.d("channelRentaFen", moveFileRequest, moveFileResp)

        // Early return if any non-null response failed
        val firstError = listOfNotNull(moveDirResp, moveFileResp)
            .firstOrNull { ResponseCode.fromCode(it.code) != ResponseCode.SUCCESS }
        // Only non-null responses are checked, directories first and then files, so a directory
        // failure is reported ahead of a file failure. If both steps were skipped, nothing is
        // checked and an empty list is returned.
        if (firstError != null) {
            return BaseResult.error(firstError)
        }

        val fileIds: MutableList<String> = mutableListOf()
        // Starts empty. It is overwritten by the directory result and then by the file result, so
        // the file result's parent wins when both are present. Example: dirs under P1 and files
        // under P2 give dirParentId P2.
        var dirParentId: String = ""
        val cdDirectoryListResult = CdDirectoryListResult()
        moveDirResp?.data?.let { dirResult ->
            dirResult.dirs?.let { dirs ->
                fileIds.addAll(dirs.map { it.id })
                // A result that lists dirs but has no dirParentId throws NullPointerException
                // here; this method has no try/catch.
                dirParentId = dirResult.dirParentId!!


                cdDirectoryListResult.dirs = dirs
            }
        }
        moveFileResp?.data?.let { fileResult ->
            fileResult.files?.let { files ->
                dirParentId = fileResult.dirParentId!!


                fileIds.addAll(files.map { it.id })
                cdDirectoryListResult.files = files
            }
        }
        // Built from whichever of dirs and files were set. A skipped step leaves its part of
        // CdDirectoryListResult at its default.
        val dirListDto = DirectoryListDto.fromChannelResult(cdDirectoryListResult)
        dirListDto.dirParentId = dirParentId
        return BaseResult.success(dirListDto)


    }


    /**
     * @param request ChannelRequest containing channel ID and status
     * @return Result containing ChannelResult on success
     */
    suspend fun updateChannel(request: ChannelRequest): BaseResult<ChannelResult> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.updateChannel(request)

        // On a success code, a null body becomes errorDataNull. Any other code returns the server
        // response unchanged.
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return if (resp.data != null) {
                BaseResult.success(resp.data!!)
            } else {
                BaseResult.errorDataNull()
            }
        }
        return resp
    }

    /**
     * @param request ChannelRequest containing group information
     * @return Result containing ChannelResult on success
     */
    suspend fun archiveGroupFiles(request: ChannelRequest): BaseResult<ChannelResult?> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.archiveFileTransfer(request)

        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            // Unlike most methods here, success passes resp.data through even when it is null,
            // which the nullable ChannelResult? type allows.
            return BaseResult.success(resp.data)
        }
        // A failed response is returned as it is, cast to the nullable result type.
        return resp as BaseResult<ChannelResult?>
    }

    /**
     * Create a new group
     * 
     * @param request ChannelRequest containing group creation information
     * @return Result containing ChannelResult on success
     */
    suspend fun createGroup(request: ChannelRequest): BaseResult<ChannelResult> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.createChannel(request)
        val isSuccess = ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS
        // The event is sent before the body is checked. A success code with a null body therefore
        // logs group_create_success but returns errorDataNull. The content field is an empty
        // string.
        AnalyticsTracker.logEvent(if (isSuccess) "group_create_success" else "group_create_fail", mapOf("content" to ""))
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return if (resp.data != null) {
                BaseResult.success(resp.data!!)
            } else {
                BaseResult.errorDataNull()
            }
        }
        return resp
    }

    /**
     * Dismiss a group
     * 
     * @param request ChannelRequest containing group ID
     * @return Result containing ChannelResult on success
     */
    suspend fun dismissGroup(request: ChannelRequest): BaseResult<ChannelResult> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.deleteChannel(request)

        if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
            // A failed response is returned unchanged once the fail event is logged.
            AnalyticsTracker.logEvent("group_dismiss_fail", mapOf("content" to ""))
            return resp
        }
        // The success event depends only on the response code and is sent before the null-body
        // check below.
        AnalyticsTracker.logEvent("group_dismiss_success", mapOf("content" to ""))
        return if (resp.data != null) {
            BaseResult.success(resp.data!!)
        } else {
            BaseResult.errorDataNull()
        }
    }

    /**
     * Fetch channel information/status
     * 
     * @param request ChannelRequest containing channel ID
     * @return Result containing ChannelResult on success
     */
    suspend fun fetchChannelInfo(request: ChannelRequest): BaseResult<ChannelResult> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.fetchChannelDetail(request)

        // Same rule as updateChannel: a success with no body becomes errorDataNull, and other
        // codes pass through.
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return if (resp.data != null) {
                BaseResult.success(resp.data!!)
            } else {
                BaseResult.errorDataNull()
            }
        }
        return resp
    }

    /**
     * Fetch directory list with stack navigation
     * 
     * @param request ChannelRequest containing disk source and directory parent ID
     * @return Result containing DirectoryListDto on success
     */
    suspend fun listDirectoryWithStack(request: ChannelRequest?): BaseResult<DirectoryListDto> {
        val apiService = LazyServices.getService() as CloudApiClient
        // A null request is replaced by a default ChannelRequest. dirParentId below is then null,
        // so the breadcrumb holds only the root.
        val resp = apiService.fetchDirectoryList(request ?: ChannelRequest())

        // As in loadChannelDirectory, a null body is reported before the response code is checked.
        if (resp.data == null) return BaseResult.errorDataNull()
        // The parent id comes from the caller's request, not from the response, and is where the
        // breadcrumb walk starts.
        val dirParentId= request?.dirParentId
        if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
            return BaseResult.error(resp)
        }

        val cdResult = resp.data
        // Copying resp.data into a local lets Kotlin smart-cast it to non-null for
        // fromChannelResult.
        if (cdResult == null) {
            return BaseResult.errorDataNull()
        }
        val dirListDto = DirectoryListDto.fromChannelResult(cdResult)
        val instance: DirectoryListDto = dirListDto
        // Every listed item gets the response's dirParentId as its fileParentId, or an empty
        // string if there is none. This is the link the breadcrumb walk follows upward.
        val sourceId: String? = cdResult.dirParentId
        instance.list.forEach { itemDto ->
            itemDto.fileParentId = sourceId ?: ""
            // Same local-download merge and caching as loadChannelDirectory. The children listed
            // here are cached, but the walk starts at dirParentId, which must have been cached by
            // an earlier listing of its own parent.
            DownloadStatusCache.loadStatuses()[itemDto.fileId]?.let {
                itemDto.localFilePath = it.local_file_path
                itemDto.localFileCoverPath = it.local_file_cover_path ?: ""
                itemDto.isLocalFileExists = true
            }
            DirectoryCache.cacheItem(itemDto)
            itemCache[itemDto.fileId] = itemDto
        }


        // Walk up the cached parents to build the breadcrumb stack
        val directoryStacks = mutableListOf<DirectoryStackListResultDto>()
        // A null or blank parent id skips the walk, leaving only the root entry.
        var currentDirId: String? = dirParentId ?: ""
        if (!currentDirId.isNullOrBlank()) {
            
            // The walk climbs through itemCache only. It stops at the first id that was never
            // cached by an earlier listing, at an id already visited, or at an item whose
            // fileParentId is empty. For
            // example, opening C (cached under B, which is cached under A) collects C, B, A.
            // Adding root and reversing then gives /, A, B, C.
            val visitedIds = mutableSetOf<String>()
            // The loop ends when fileParentId is empty, which is the value stamped on items whose
            // listing had no parent id.
            while (currentDirId!!.isNotEmpty()) {
                val itemDto = itemCache[currentDirId]
                
                // visitedIds.add returns false for an id already seen, so a cycle in the cached
                // parent links ends the walk instead of looping.
                if (itemDto == null || !visitedIds.add(currentDirId!!)) {
                    break
                }
                
                // Each breadcrumb entry takes its name, path and id from the cached item, not from
                // the current response.
                val stack = DirectoryStackListResultDto(
                    fileName = itemDto.fileName,
                    directoryPath = itemDto.directoryPath,
                    directoryId = itemDto.fileId
                )
                directoryStacks.add(stack)
                currentDirId = itemDto.fileParentId
            }
        }
        
        // The root entry, with an empty directoryId, is added last so that it comes first after
        // the reversal.
        directoryStacks.add(
            DirectoryStackListResultDto(
                fileName = "/",
                directoryPath = "/",
                directoryId = "",
                isRootDirectory = true
            )
        )

        // The walk collects entries from child to root; reversing gives root to child. Example:
        // collected C, B, A, / becomes /, A, B, C.
        val directoryList = directoryStacks.reversed()
        // copy returns the listing with the breadcrumb placed in stackList.
        val dirList = dirListDto.copy(stackList = directoryList)
        val waitingMoveDtos: List<DirectoryWaitMoveDto>? = null

        waitingMoveDtos?.takeIf { it.isNotEmpty() }?.let { moveDtos ->
            val moveIds = moveDtos.map { it.fileId }.toSet()
            val list: MutableList<DirectoryItemDto> = dirList.list.filter { it.fileId !in moveIds }.toMutableList()
            dirList.list = list
        }


        return BaseResult.success(dirList)

    }

    /**
     * Create a new folder in group
     * 
     * @param request ChannelRequest containing folder creation information
     * @return Result containing Void on success
     */
    suspend fun createGroupFolder(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.createDirectory(request)
        // Sends success or fail analytics from the response code alone, before any body check.
        val isSuccess = ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS
        AnalyticsTracker.logEvent(if (isSuccess) "group_create_folder_success" else "group_create_folder_fail", mapOf("content" to ""))
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            // Wraps resp.data and casts it unchecked to BaseResult<Void>. Generics are erased, so
            // the cast does not inspect the payload.
            return BaseResult.success(resp.data) as BaseResult<Void>
        }
        return resp as BaseResult<Void>
    }

    /**
     * @param request ChannelRequest
     * @return Result containing Void on success
     */
    suspend fun deleteGroupFolder(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        // Same success-or-pass-through rule as createGroupFolder but without analytics. A success
        // with a null body is still returned as success.
        val resp = apiService.deleteDirectory(request)
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return BaseResult.success(resp.data) as BaseResult<Void>
        }
        return resp as BaseResult<Void>
    }

    /**
     * @param request ChannelRequest
     * @return Result containing Void on success
     */
    suspend fun moveGroupFolder(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        // Same rule as deleteGroupFolder.
        val resp = apiService.moveDirectory(request)
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return BaseResult.success(resp.data) as BaseResult<Void>
        }
        return resp as BaseResult<Void>
    }

    /**
     * @param request ChannelRequest
     * @return Result containing Void on success
     */
    suspend fun renameGroupFolder(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        // Same rule as deleteGroupFolder.
        val resp = apiService.renameDirectory(request)
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return BaseResult.success(resp.data) as BaseResult<Void>
        }
        return resp as BaseResult<Void>
    }

    /**
     * Transfer directories
     * 
     * @param request TransferDirectoryRequest containing source and destination information
     * @return Result containing ChannelResult on success
     */
    suspend fun transferDirectory(request: TransferDirectoryRequest): BaseResult<ChannelResult> {
        val apiService = LazyServices.getService() as CloudApiClient
        // moveChannelDirectories uses this result for its directory step and reads dirs and
        // dirParentId from its data.
        val resp = apiService.transferDirectory2(request)

        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return if (resp.data != null) {
                BaseResult.success(resp.data!!)
            } else {
                BaseResult.errorDataNull()
            }
        }
        return resp
    }

    /**
     * Upload group files to cloud
     * 
     * @param request ChannelRequest containing file information
     * @return Result containing Void on success
     */
    suspend fun uploadGroupToCloud(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.uploadDiskFile(request)
        val isSuccess = ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS
        // The event is sent from the response code before the result is built; the null body is
        // not checked here.
        AnalyticsTracker.logEvent(if (isSuccess) "group_upload_cloud_success" else "group_upload_cloud_fail", mapOf("content" to ""))
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return BaseResult.success(resp.data) as BaseResult<Void>
        }
        return resp as BaseResult<Void>
    }

    /**
     * @param request ChannelRequest containing group ID
     * @return Result containing Void on success
     */
    suspend fun getChannelEntry(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.getChannelEntry(request)
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            // Unlike the folder methods, a success with a null body becomes errorDataNull.
            return if (resp.data != null) {
                BaseResult.success(resp.data) as BaseResult<Void>
            } else {
                BaseResult.errorDataNull()
            }
        }
        return resp as BaseResult<Void>
    }

    /**
     * Delete group files
     * 
     * @param request ChannelRequest containing group ID and file IDs
     * @return Result containing Void on success
     */
    suspend fun deleteGroupFile(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.deleteFile(request)

        // Analytics records success or failure from the code only. The success path returns
        // resp.data even when it is null.
        if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
            AnalyticsTracker.logEvent("group_file_delete_fail", mapOf("content" to ""))
            return resp as BaseResult<Void>
        }
        AnalyticsTracker.logEvent("group_file_delete_success", mapOf("content" to ""))
        return BaseResult.success(resp.data) as BaseResult<Void>
    }

    /**
     * Move group files
     * 
     * @param request ChannelRequest containing source and destination group information
     * @return Result containing Void on success
     */
    suspend fun moveGroupFile(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.moveFile(request)

        // Same event-then-return order as deleteGroupFile.
        if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
            AnalyticsTracker.logEvent("group_file_move_fail", mapOf("content" to ""))
            return resp as BaseResult<Void>
        }
        AnalyticsTracker.logEvent("group_file_move_success", mapOf("content" to ""))
        return BaseResult.success(resp.data) as BaseResult<Void>
    }

    /**
     * Rename group file
     * 
     * @param request ChannelRequest containing group ID and file information
     * @return Result containing Void on success
     */
    suspend fun renameGroupFile(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.renameFile(request)

        // Same event-then-return order as deleteGroupFile.
        if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
            AnalyticsTracker.logEvent("group_file_rename_fail", mapOf("content" to ""))
            return resp as BaseResult<Void>
        }
        AnalyticsTracker.logEvent("group_file_rename_success", mapOf("content" to ""))
        return BaseResult.success(resp.data) as BaseResult<Void>
    }


    /**
     * Transfer files
     * 
     * @param request TransferFileRequest containing source and destination information
     * @return Result containing ChannelResult on success
     */
    suspend fun transferFiles(request: TransferFileRequest): BaseResult<ChannelResult> {
        return try {
            // The save-click event is logged on both branches, so it fires once per call whether
            // or not file ids were given.
            val fileResp = if (request.srcFileIds.isNullOrEmpty()) {
                AnalyticsTracker.logGroupFileSaveClick()
                null
            } else {
                AnalyticsTracker.logGroupFileSaveClick()
                val apiService = LazyServices.getService() as CloudApiClient
                apiService.transferFile(request)
            }
            // firstError is the response itself when its code is not SUCCESS, and null when the
            // call succeeded or was skipped.
            val firstError = listOfNotNull(fileResp).firstOrNull { ResponseCode.fromCode(it.code) != ResponseCode.SUCCESS }

            // A skipped call (no file ids) logs group_file_save_fail, the same event as a server
            // failure.
            if (fileResp != null) {
                if (ResponseCode.fromCode(fileResp.code) == ResponseCode.SUCCESS) {
                    AnalyticsTracker.logGroupFileSaveSuccess()
                } else {
                    AnalyticsTracker.logEvent("group_file_save_fail", mapOf("content" to ""))
                }
            } else {
                AnalyticsTracker.logEvent("group_file_save_fail", mapOf("content" to ""))
            }

            // This return keeps the failed response's own code; the catch blocks below are not
            // involved.
            if (firstError != null) {
                return BaseResult.error(firstError)
            }

            // Extract file IDs from response
            val fileIds = mutableListOf<String>()

            fileResp?.data?.let { data ->
                data.files?.let { files ->
                    fileIds.addAll(files.map { it.id })
                }
            }

            // Converts the response data to JSON text and reads it back as ChannelResult through
            // JsonSerializer.
            val objectMapper = JsonSerializer(1)
            val response = fileResp!!.data
            return BaseResult.success(objectMapper.fromJson(ChannelResult::class.java, JsonSerializer(1).toJson(response)))

        } catch (e: UserNotLoggedInException) {
            // Catch order matters: each specific exception is listed before Exception, so it maps
            // to its own BaseResult. Any other exception becomes unknownError with its message, or
            // a fixed text when the message is null.
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    /**
     * @param request ChannelRequest containing group ID
     * @return Result containing Void on success
     */
    suspend fun joinGroup(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.joinChannel(request)

        // A success with a null body is still returned as success; other codes pass through.
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return BaseResult.success(resp.data) as BaseResult<Void>
        }
        return resp as BaseResult<Void>
    }

    /**
     * Exit a group
     * 
     * @param request ChannelRequest containing group ID
     * @return Result containing Void on success
     */
    suspend fun exitGroup(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.leaveChannel(request)

        // A failed response is returned unchanged after the fail event.
        if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
            AnalyticsTracker.logEvent("group_exit_fail", mapOf("content" to ""))
            return resp as BaseResult<Void>
        }
        // The success event is logged only when data is non-null, so a success code with a null
        // body logs neither event and returns errorDataNull.
        return if (resp.data != null) {
            AnalyticsTracker.logEvent("group_exit_success", mapOf("content" to ""))
            BaseResult.success(resp.data) as BaseResult<Void>
        } else {
            BaseResult.errorDataNull()
        }
    }

    /**
     * Get channel list
     * 
     * @param request RecentListRequest containing module and pagination information
     * @return Result containing BasePageResult<ChannelResult> on success
     */
    suspend fun getChannelList(request: RecentListRequest): BaseResult<ChannelResult> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.listChannels(request)

        // Same rule as updateChannel.
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return if (resp.data != null) {
                BaseResult.success(resp.data!!)
            } else {
                BaseResult.errorDataNull()
            }
        }
        return resp
    }

    /**
     * Get channel members list
     * 
     * @param request RecentListRequest containing group ID and pagination information
     * @return Result containing BasePageResult<ChannelResult> on success
     */
    suspend fun getChannelMembers(request: RecentListRequest): BaseResult<ChannelResult> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.listChannelMembers(request)

        // Same rule as updateChannel.
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return if (resp.data != null) {
                BaseResult.success(resp.data!!)
            } else {
                BaseResult.errorDataNull()
            }
        }
        return resp
    }

    /**
     * @param request ChannelRequest containing group list information
     * @return Result containing BasePageResult<ChannelResult> on success
     */
    suspend fun removeChannelMembers(request: ChannelRequest): BaseResult<ChannelResult> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.removeChannelMembers(request)

        // Same rule as updateChannel.
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return if (resp.data != null) {
                BaseResult.success(resp.data!!)
            } else {
                BaseResult.errorDataNull()
            }
        }
        return resp
    }

    /**
     * Report shared files/folders
     *
     * @param request ShareReportRequest
     * @return Result containing Void on success
     */
    suspend fun reportShare(request: ShareReportRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.shareReport(request)
        // Success wraps resp.data, even when it is null, and casts it unchecked; other codes pass
        // through.
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return BaseResult.success(resp.data) as BaseResult<Void>
        }
        return resp as BaseResult<Void>
    }

    /**
     * Search directories
     * 
     * @param dto SearchListRequestDto containing search parameters
     * @return Result containing BasePageResult<DirectoryItemDto> on success
     */
    suspend fun searchDirectories(dto: SearchListRequestDto): BaseResult<BasePageResult<DirectoryItemDto>> {
        return try {
            // The channel id is copied onto the converted request separately from
            // toDirectorySearchRequest.
            val request = dto.toDirectorySearchRequest()
            request.channelId = dto.channelId
            val apiService = LazyServices.getService() as CloudApiClient
            val resp = apiService.searchChannelDirectory(request)
            if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
                return BaseResult.error(resp)
            }

            // The elvis return leaves the whole function with errorDataNull from inside the try.
            val directorySearchResult = resp.data ?: return BaseResult.errorDataNull()
            val directoryList = DirectoryItemDto.fromDirectorySearchResult(directorySearchResult)
            // Search hits get the same local-download merge and DirectoryCache entry as listings.
            // They are not put in itemCache, so they cannot serve as breadcrumb parents.
            directoryList.forEach { dto ->
                DownloadStatusCache.loadStatuses()[dto.fileId]?.let {
                    dto.localFilePath = it.local_file_path
                    dto.localFileCoverPath = it.local_file_cover_path ?: ""
                    dto.isLocalFileExists = true
                }
                DirectoryCache.cacheItem(dto)
            }

            // total arrives as text. Anything that is not an Int becomes 0, for example "12a" or a
            // number beyond Int range.
            val total = directorySearchResult.pagePagination.total.toIntOrNull() ?: 0
            // page and pageSize are echoed from the request, not taken from the server's
            // pagination.
            val pageResult = BasePageResult(
                total = total,
                page = dto.page,
                pageSize = dto.pageSize,
                items = directoryList
            )
            BaseResult.success(pageResult)
        } catch (e: UserNotLoggedInException) {
            // Same exception mapping as transferFiles.
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }
    
    /**
     * Get search history
     * 
     * @param dto SearchHistoryRequestDto containing search parameters
     * @return Result containing a list of SearchHistoryResultDto on success
     */
    suspend fun getSearchHistory(dto: SearchHistoryRequestDto): BaseResult<List<SearchHistoryResultDto>> {
        return try {
            val apiService = LazyServices.getService() as CloudApiClient
            val searchHistoryRequest = dto.toSearchHistoryRequest()
            val resp = apiService.channelSearchHistory(searchHistoryRequest)
            if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
                return BaseResult.error(resp)
            }
            
            // A success with no body returns errorDataNull; otherwise the result is converted to a
            // list of SearchHistoryResultDto.
            val searchHistoryResult = resp.data ?: return BaseResult.errorDataNull()
            val searchHistoryResultDto = SearchHistoryResultDto.fromSearchHistoryResult(searchHistoryResult)
            BaseResult.success(searchHistoryResultDto)
            
        } catch (e: UserNotLoggedInException) {
            // Same exception mapping as transferFiles.
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    /**
     * Clear search history
     * 
     * @param request SearchHistoryClearRequest containing clear parameters
     * @return Result containing Void on success
     */
    suspend fun clearSearchHistory(request: SearchHistoryClearRequest): BaseResult<Void> {
        return try {
            val apiService = LazyServices.getService() as CloudApiClient
            val resp = apiService.clearChannelSearchHistory(request)
            if (ResponseCode.fromCode(resp.code) != ResponseCode.SUCCESS) {
                return BaseResult.error(resp)
            }
            
            // On success the server response itself is returned after an unchecked cast, not
            // rewrapped with BaseResult.success.
            resp as BaseResult<Void>
        } catch (e: UserNotLoggedInException) {
            // Same exception mapping as transferFiles.
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    /**
     * On a success code, a null body becomes errorDataNull and a non-null body is wrapped and cast
     * to BaseResult<Void>. Other codes pass through unchanged, and exceptions propagate to the
     * caller.
     */
    suspend fun getChannelShareConfig(request: ChannelRequest): BaseResult<Void> {
        val apiService = LazyServices.getService() as CloudApiClient
        val resp = apiService.getChannelShareConfig(request)
        if (ResponseCode.fromCode(resp.code) == ResponseCode.SUCCESS) {
            return if (resp.data != null) {
                BaseResult.success(resp.data) as BaseResult<Void>
            } else {
                BaseResult.errorDataNull()
            }
        }
        return resp as BaseResult<Void>
    }

    /**
     * Returns the client's response directly, with no code check, data check or exception handling
     * here.
     */
    suspend fun createChannelShare(request: ChannelRequest): BaseResult<ChannelResult> {
        val apiService = LazyServices.getService() as CloudApiClient
        return apiService.createChannelShare(request)
    }

}
