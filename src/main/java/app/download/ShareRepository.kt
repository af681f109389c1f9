/*
 * Resolves received shares from a share code or link, lists their directories, reports them, and
 * saves their contents into the user's storage, with optional extraction of saved archives. A
 * typical path is submitShareCode to checkShareCode to getShareInfo, then getDirectoryList, which
 * rebuilds directoryStack and caches every listed item in DirectoryCache. saveShare depends on
 * getShareInfo having stored the share's info in DirectoryCache.shareInfoById first. Except for
 * checkSharePassword, the request methods turn login, network, decoding and other exceptions into
 * BaseResult values instead of throwing them.
 */
package app.download

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.models.requests.SharePasswordCheckRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressExtractAllRequestDto
import com.cloud.sophon.android.models.requests.dto.GalteFenReportRequestDto
import com.cloud.sophon.android.models.requests.dto.GalteFenSaveRequestAllDto
import com.cloud.sophon.android.models.requests.dto.ReceiveShareListRequestDto
import com.cloud.sophon.android.models.requests.dto.ReceiveShareUserRequestDto2
import com.cloud.sophon.android.models.requests.dto.ShareCodeRequestDto
import com.cloud.sophon.android.models.requests.dto.toArchiveExtractRequest
import com.cloud.sophon.android.models.requests.dto.toReceiveShareListRequest
import com.cloud.sophon.android.models.requests.dto.toReceiveShareUserRequest
import com.cloud.sophon.android.models.results.CdDirectoryListResult
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto
import com.cloud.sophon.android.models.results.dto.ShareResultAllDto
import com.cloud.sophon.android.models.results.dto.ShareSaveResultDto

import app.api.CloudApiClient
import app.api.LazyServices
import app.transfer.exception.UserNotLoggedInException

import applog.AppLogger
import logging.Logger

import io.ktor.client.call.NoTransformationFoundException

import java.io.IOException

object ShareRepository {
    /**
     * Breadcrumb path of the share directories opened so far, passed to
     * DirectoryListDto.fromShareResult. getDirectoryList resets it to a single root entry, and
     * updateDirectoryStack trims it or appends to it. Both reset and trimming assign a new list,
     * so a reference taken earlier keeps the old contents.
     */
    var directoryStack: MutableList<DirectoryStackListResultDto> = mutableListOf()


    /**
     * Example: with a stack of [root, A, B], opening A finds index 1 and keeps [root, A]; opening
     * C, which is not on the stack, appends C. The name for C comes from DirectoryCache.itemsById,
     * which getDirectoryList fills from earlier listings, and falls back to "" when the id is
     * unknown. directoryPath is left "" for entries added here.
     */
    private fun updateDirectoryStack(dto: ReceiveShareListRequestDto) {
        // 如果已有该目录则裁剪堆栈，否则追加
        val idx = directoryStack.indexOfFirst { it.directoryId == dto.directoryId }
        if (idx != -1) {
            // 截断到该目录为止
            directoryStack = directoryStack.subList(0, idx + 1).toMutableList()
            val current = directoryStack[idx]
        } else {
            val fileName = dto.directoryId?.let { DirectoryCache.itemsById[it] }?.fileName ?: ""
            val new =
                DirectoryStackListResultDto(fileName = fileName, directoryPath = "", directoryId = dto.directoryId ?: "", shareId = dto.shareId)
            directoryStack.add(new)
        }
    }

    /**
     * Rejects a code that already has an entry in folderCache with SHARE_CODE_IS_SHOW and sends no
     * request. Otherwise it records the submission time and checks the code with listing enabled.
     * The stored time is not compared here, so a repeat is refused for as long as the entry stays
     * in the cache.
     */
    suspend fun submitShareCode(dto: ShareCodeRequestDto): BaseResult<out Any?> {
        if (DirectoryCache.folderCache[dto.shareCode] != null) {
            AppLogger.verbose("share code is show request = $dto")
            return BaseResult.error(ResponseCode.SHARE_CODE_IS_SHOW)
        }
        DirectoryCache.folderCache[dto.shareCode] = System.currentTimeMillis()
        return checkShareCode(dto,true)
    }

    /**
     * Has no try/catch, so exceptions from the client reach the caller. Only a null data field is
     * treated as failure, and the response code is not examined.
     */
    suspend fun checkSharePassword(request: SharePasswordCheckRequest): BaseResult<out Any?> {
        val lazyService = LazyServices.getService() as CloudApiClient
        val res = lazyService.verifySharePassword(request)
        if (res.data == null) {
            return BaseResult.errorDataNull()
        }

        return BaseResult.success(res.data)
    }

    /**
     * Uses a cached entry only when one exists for dto.shareId and its channelId is null. A
     * missing entry, or one with a channelId, leads to a fresh fetch that is then stored in the
     * cache.
     */
    suspend fun getShareInfo(dto: ReceiveShareUserRequestDto2): BaseResult<out Any?> {
        return try {
            var cached = DirectoryCache.shareInfoById[dto.shareId]

            AppLogger.info("checkShareCodeFromClipboard $dto")
            if (cached == null || cached.channelId != null) {
                // 未命中缓存或带有 channelId 时发起请求并缓存
                val request = dto.toReceiveShareUserRequest()
                val lazyService = LazyServices.getService() as CloudApiClient
                val res = lazyService.fetchShareConfig(request)
                val code = ResponseCode.fromCode(res.code)
                // A non-success response goes back to the caller wrapped as an error, and the
                // cache is left unchanged.
                if (code != ResponseCode.SUCCESS) {
                    AppLogger.error("getRecentList request error $res")
                    return BaseResult.error(res)
                }
                val result =
                    res.data ?: return BaseResult.errorDataNull<Any>().also { AppLogger.error("getRecentList request data = null") }

                cached = ReceiveShareInfoDto.fromReceiveShareConfigResult(result)
                // The cache key is the shareId returned by the server. Later lookups use the
                // caller's dto.shareId, so they hit only when the two ids are equal.
                DirectoryCache.putShareInfo(result.shareId, cached)
            }
            BaseResult.success(cached)
        } catch (e: UserNotLoggedInException) {
            // The specific exception types must stay ahead of the final Exception clause, because
            // that clause would otherwise catch all of them. Every request method below uses the
            // same chain.
            Logger.e("User not logged in exception", e); BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Logger.e("Network error", e); BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e); BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e); BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    /**
     * Fetches one level of a share, either the root or the directory given by directoryId. It
     * updates the breadcrumb stack and caches each returned item. An error response or null data
     * returns early, before the stack is touched.
     */
    suspend fun getDirectoryList(dto: ReceiveShareListRequestDto): BaseResult<out Any?> {
        return try {
            val request = dto.toReceiveShareListRequest()
            val lazyService = LazyServices.getService() as CloudApiClient
            val res = lazyService.fetchShareView(request)
            val code = ResponseCode.fromCode(res.code)

            if (code != ResponseCode.SUCCESS) {
                AppLogger.error("directoryList request error $res")
                return BaseResult.error(res)
            }

            val result = res.data ?: return BaseResult.errorDataNull<Any>().also { AppLogger.error("directoryList request data = null") }

            if (dto.directoryId.isNullOrBlank()) {
                // 没有目录ID时重置为根目录堆栈
                directoryStack = mutableListOf(
                    DirectoryStackListResultDto("", "/", "/", "", dto.shareId, isRootDirectory = true)
                )
            } else {
                updateDirectoryStack(dto)
            }

            // The stack must be updated before this call, because the returned list is built from
            // the stack as it stands at this point.
            val directoryList = DirectoryListDto.fromShareResult(result, directoryStack)

            // Caching every item lets updateDirectoryStack look up a folder's name by id when the
            // user later opens that folder.
            directoryList.list.forEach { item ->
                DirectoryCache.cacheItem(item)
            }

            BaseResult.success(directoryList)
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e); BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Logger.e("Network error", e); BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e); BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e); BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    /**
     * On success it returns the server response object itself, not a new success wrapper.
     */
    suspend fun reportShare(dto: GalteFenReportRequestDto): BaseResult<out Any?> {
        return try {
            val request = dto.toShareReportRequest()
            val lazyService = LazyServices.getService() as CloudApiClient
            val res = lazyService.reportShare(request)
            val code = ResponseCode.fromCode(res.code)

            if (code == ResponseCode.SUCCESS) {
                res
            } else {
                AppLogger.error("getRecentList request error $res")
                BaseResult.error(res)
            }
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e); BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Logger.e("Network error", e); BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e); BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e); BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    /**
     * Unlike checkShareCode, this method rejects a blank shareCode even when shareId is set, and
     * it lists the root without regard to channelId. A code beginning with "http" is sent as a
     * link, and any other code is sent as a share code.
     */
    suspend fun getShareByCode(dto: ShareCodeRequestDto, list: Boolean): BaseResult<out Any?> {
        return try {
            // 空校验
            val code = dto.shareCode
            if (code.isBlank()) {
                AppLogger.error("shareCode is null $dto")
                return BaseResult.error(ResponseCode.SHARE_CODE_IS_EMPTY)
            }

            // 构造请求DTO并复用内部方法获取用户信息（内部自带用户信息缓存）
            val request = ReceiveShareUserRequestDto2(
                dto.shareId,
                if (dto.shareCode.startsWith("http")) ShareFromType.LINK else ShareFromType.CODE,
                dto.shareCode
            )

            val userRes = getShareInfo(request)

            if (userRes.data == null) {
                return BaseResult.errorDataNull()
            }
            val userData = userRes.data as ReceiveShareInfoDto

            val sId = userData.shareId
            // The empty list is what the result carries when list is false or the share needs a
            // password.
            var directoryList = DirectoryListDto(emptyList(), emptyList())
            if (list) {
                // For a protected share no listing is requested, and the result still carries
                // userData.password next to the empty list.
                if (userData.requiresPassword) {
                    // 需要密码时不请求列表
                    val password = userData.password
                } else {
                    // 请求目录列表前：检查 DirectoryCache.selectedItems
                    val cachedList = DirectoryCache.selectedItems[sId]
                    // Listings cached in selectedItems are keyed by shareId, so a repeated lookup
                    // of the same share reuses its first root listing without a new request.
                    if (cachedList != null) {
                        AppLogger.info("Using cached shareList for shareId=$sId")
                        directoryList = cachedList as DirectoryListDto
                    } else {
                        // 未命中缓存则调用接口并写入缓存
                        val listRequest = ReceiveShareListRequestDto(
                            directoryId = null,
                            shareId = sId,
                            fromType = if (userData.isToken) ShareFromType.CODE else ShareFromType.LINK
                        )
                        // Through getDirectoryList, this call also resets directoryStack to the
                        // share's root.
                        val listRes = getDirectoryList(listRequest)
                        if (listRes.data == null) {
                            return BaseResult.errorDataNull()
                        }
                        directoryList = listRes.data as DirectoryListDto
                        DirectoryCache.selectedItems[sId] = directoryList
                    }
                }
            }
            BaseResult.success(ShareResultAllDto(dto.shareCode, sId, userData.password, userData, directoryList))
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e); BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Logger.e("Network error", e); BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e); BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e); BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    /**
     * Accepts a blank shareCode as long as shareId is set. It fails only when both are blank, and
     * in that case a blank code is sent as a CODE request. Shares whose info has a channelId skip
     * listing entirely and return an empty list. Otherwise it behaves like getShareByCode.
     */
    suspend fun checkShareCode(dto: ShareCodeRequestDto, list: Boolean): BaseResult<out Any?> {
        return try {
            // 空校验
            val code = dto.shareCode
            if (code.isBlank() && dto.shareId.isBlank()) {
                AppLogger.error("shareCode is null $dto")
                return BaseResult.error(ResponseCode.SHARE_CODE_IS_EMPTY)
            }
            AppLogger.verbose("checkClipboardContent is null $dto")
            // 构造请求DTO并复用内部方法获取用户信息（内部自带用户信息缓存）
            val request = if (dto.shareCode.startsWith("http")) ReceiveShareUserRequestDto2(
                dto.shareId,
                ShareFromType.LINK,
                dto.shareCode,
            ) else ReceiveShareUserRequestDto2(
                dto.shareId,
                ShareFromType.CODE,
                dto.shareCode,
            )
            val userRes = getShareInfo(request)

            if (userRes.data == null) {
                return BaseResult.errorDataNull()
            }
            val userData = userRes.data as ReceiveShareInfoDto
            val sId = userData.shareId
            var directoryList = DirectoryListDto(emptyList(), emptyList())
            // This check uses the share info just fetched, and getShareInfo never serves such
            // entries from its cache.
            if (userData.channelId == null) {
                if (list) {
                    if (userData.requiresPassword) {
                        // 需要密码时不请求列表
                        val password = userData.password
                    } else {
                        // 请求目录列表前：检查 DirectoryCache.selectedItems
                        val cachedList = DirectoryCache.selectedItems[sId]
                        if (cachedList != null) {
                            AppLogger.info("Using cached shareList for shareId=$sId")
                            directoryList = cachedList as DirectoryListDto
                        } else {
                            // 未命中缓存则调用接口并写入缓存
                            val listRequest = ReceiveShareListRequestDto(
                                directoryId = null,
                                shareId = sId,
                                fromType = if (userData.isToken) ShareFromType.CODE else ShareFromType.LINK
                            )
                            val listRes = getDirectoryList(listRequest)
                            if (listRes.data == null) {
                                return BaseResult.errorDataNull()
                            }
                            directoryList = listRes.data as DirectoryListDto
                            DirectoryCache.selectedItems[sId] = directoryList
                        }
                    }
                }
            }

            BaseResult.success(ShareResultAllDto(dto.shareCode,sId, userData.password, userData, directoryList))
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e); BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Logger.e("Network error", e); BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e); BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e); BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    /**
     * Copies the selected directories and files of a share into the user's storage. The share's
     * info must already be in shareInfoById, or SHARE_USER_NOT_FOUND is returned and no request is
     * sent. With isExtract, compressed files among the transferred files are then extracted.
     */
    suspend fun saveShare(dto: GalteFenSaveRequestAllDto, isExtract: Boolean): BaseResult<out Any?> {
        return try {
            val cached = DirectoryCache.shareInfoById[dto.shareId]
            if (cached == null) {
                AppLogger.error("share user not found in cache. $dto")
                return BaseResult.error(ResponseCode.SHARE_USER_NOT_FOUND)
            }

            // 4) 分别生成两类存储请求
            val directoryReq =
                with(GalteFenSaveRequestAllDto) { dto.toTransferDirectoryRequest(cached) }
            val fileReq = with(GalteFenSaveRequestAllDto) { dto.toTransferFileRequest(cached) }
            val lazyService = LazyServices.getService() as CloudApiClient

            // 5) 逐个调用存储接口并处理返回
            val urlDirs = if (directoryReq.srcDirIds.isEmpty()) null else lazyService.transferDirectory(directoryReq)
            val filesRes = if (fileReq.srcFileIds.isEmpty()) null else lazyService.transferFile(fileReq)
            // The directory response is checked before the file response, so when both fail the
            // directory error is the one returned.
            val firstError = listOfNotNull(urlDirs, filesRes)
                .firstOrNull { ResponseCode.fromCode(it.code) != ResponseCode.SUCCESS }
            if (firstError != null) {
                return BaseResult.error(firstError)
            }

            // 6) 汇总两类结果的顶部已保存项 fileIds（存到 ShareSaveResultDto）
            val fileIds = mutableListOf<String>()
            (urlDirs?.data as CdDirectoryListResult?)?.dirs?.let { dirs -> fileIds += dirs.map { it.id } }
            (filesRes?.data as CdDirectoryListResult?)?.files?.let { files -> fileIds += files.map { it.id } }

            // Extraction only applies when isExtract is true and a file transfer actually ran.
            // Otherwise the saved ids are returned at once.
            if (!isExtract || filesRes == null) return BaseResult.success(ShareSaveResultDto(fileIds))
            val uploadedFiles = (filesRes.data as CdDirectoryListResult?)?.files ?: return BaseResult.success(ShareSaveResultDto(fileIds))
            // A file counts as an archive when its numeric type equals the ordinal of
            // FileExtensionType.COMPRESSED, so reordering that enum changes which files match.
            val compressedFiles = uploadedFiles.filter { it.type == FileExtensionType.COMPRESSED.ordinal }
            val extractAllDto = ArrayList(compressedFiles.map { DirectoryCompressExtractAllRequestDto(it.id) })

            if(extractAllDto.isEmpty()) return BaseResult.success(ShareSaveResultDto(fileIds))

            val archiveExtractRequest =
                extractAllDto.toArchiveExtractRequest()

            // One extract-all request covers every compressed file that was transferred in this
            // call.
            val archiveRes = FileRepository.getExtractAll(archiveExtractRequest)

            // 7) 处理解压返回的错误
            val archiveCode = ResponseCode.fromCode(archiveRes.code)
            // An extraction error is returned as the whole result even though the transfer has
            // already succeeded, so the saved items stay in storage while the caller receives an
            // error.
            if (archiveCode != ResponseCode.SUCCESS) return BaseResult.error(archiveRes)

            BaseResult.success(ShareSaveResultDto(fileIds))
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e); BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Logger.e("Network error", e); BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e); BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e); BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }
}
