/*
 * Fetches archive-related data from the cloud service and wraps the outcome in a BaseResult, so
 * callers see success, server error codes and caught exceptions through one type.
 * getDecompressList and getExtractAll send a request to the service and map its response code.
 * directoryList downloads an archive's flattened entry list into DirectoryCache only when that
 * list is missing, then builds each folder view from the cache, using buildDirectoryStack for the
 * breadcrumb path. getUrlContext downloads a link file and pulls a URL out of its body or headers.
 * All four public methods share one catch chain, ordered from login and network exceptions down to
 * a general Exception fallback.
 */
package app.download

import app.api.CloudApiClient
import app.api.LazyServices
import app.error.ApiErrorHandler
import io.ktor.client.request.get
import app.common.RequestLogger
import app.data.model.DecompressListMapper
import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ArchiveExtractRequest
import com.cloud.sophon.android.models.requests.dto.DecompressListRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.io.IOException

/**
 * Holds no fields of its own; the shared state it touches is DirectoryCache, which directoryList
 * fills and reads and buildDirectoryStack reads through itemsById.
 */
object FileRepository {

    /**
     * 构建导航栈
     *
     * @param list 导航栈源数据列表
     * @param request 请求参数
     * @return 构建后的导航栈列表
     */
    private fun buildDirectoryStack(
        list: List<DirectoryItemDto>,
        request: DirectoryCompressListRequestDto
    ): ArrayList<DirectoryStackListResultDto> {
        val directoryStackList = arrayListOf<DirectoryStackListResultDto>()

        // The root label is the cached name of the archive item itself; when itemsById has no
        // entry for request.fileId the breadcrumb shows "/".
        val rootFileName = DirectoryCache.itemsById[request.fileId]?.fileName ?: "/"

        // 根节点
        val rootItem = DirectoryStackListResultDto(
            fileName = rootFileName,
            directoryPath = "/",
            directoryId = request.fileId,
            compressFileId = "",
            isRootDirectory = true
        )

        // 如果当前目录为压缩文件根目录，则不需要添加中间节点
        if (request.compressFileId.isNullOrBlank()) {
            // At the archive root the stack holds only the root node, so its size is 1.
            directoryStackList.add(rootItem)
            return directoryStackList
        }

        // 构建目录链：从当前目录 compressFileId 沿 fileParentId 一路向上，直到 fileId(根) 或空父级
        val compressFileId = request.compressFileId
        val ancestors = ArrayList<DirectoryItemDto>()
        // Starts from the folder being opened; if no entry in the list has that id, ancestors
        // stays empty and the stack ends up holding only rootItem.
        var current: DirectoryItemDto? = list.firstOrNull { it.fileId == compressFileId }
        while (current != null) {
            ancestors.add(current)
            val parentParentId = current.fileParentId
            // Stops after adding an item whose parent id is empty (top level inside the archive)
            // or equals the archive's own fileId, so the archive is not added again beyond
            // rootItem.
            if (parentParentId.isEmpty() || parentParentId == request.fileId) break
            current = list.firstOrNull { it.fileId == parentParentId }
        }
        // The walk collects nodes from deepest to shallowest. Example: entries a(parent ""),
        // b(parent a), c(parent b) opened at "c" give [c, b, a], reversed to [a, b, c], so the
        // stack becomes root, a, b, c.
        ancestors.reverse()

        directoryStackList.add(rootItem)

        // 逐层添加形成链
        ancestors.forEach { dto ->
            val itemResult = DirectoryStackListResultDto(
                fileName = dto.fileName,
                directoryPath = "",
                directoryId = request.fileId,
                compressFileId = dto.fileId,
                isRootDirectory = false
            )
            // Every node below root keeps the archive's fileId as directoryId and carries the
            // folder's own id as compressFileId, the two fields directoryList reads from a
            // request.
            directoryStackList.add(itemResult)
        }

        return directoryStackList
    }

    /**
     * Lists decompress tasks as one page; page and pageSize are copied from the request, not from
     * the response.
     */
    suspend fun getDecompressList(request: DecompressListRequestDto): BaseResult<*> {
        return try {
            val response = LazyServices.getService().listDecompressTasks(request)
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    val result = response.data
                    if (result == null) {
                        RequestLogger.warn("getRecentList request data = null")
                        BaseResult.errorDataNull<Any>()
                    } else {
                        // A null data field with a SUCCESS code is reported as errorDataNull
                        // rather than as an empty page.
                        val list = DecompressListMapper.fromDecompressListResult(result)
                        // total arrives as a string: "42" becomes 42, while a non-numeric value
                        // such as "abc" becomes 0.
                        val pageResult = BasePageResult(
                            total = result.pagePagination.total.toIntOrNull() ?: 0,
                            page = request.page,
                            pageSize = request.pageSize,
                            items = list
                        )
                        BaseResult.success(pageResult)
                    }
                }

                else -> {
                    RequestLogger.warn("getRecentList request error $response")
                    // Any code other than SUCCESS is passed back with the whole response so the
                    // caller can read the server's code.
                    BaseResult.error<Any>(response)
                }
            }
        } catch (e: UserNotLoggedInException) {
            ApiErrorHandler.handleUserNotLoggedIn("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            ApiErrorHandler.handleNetworkError("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            ApiErrorHandler.handleNoTransformationException("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            ApiErrorHandler.handleUnexpectedException("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Asks the service to extract an archive; success carries Unit because only the response code
     * is checked, and the response data is never read.
     */
    suspend fun getExtractAll(request: ArchiveExtractRequest): BaseResult<*> {
        return try {
            val response = LazyServices.getService().extractArchive(request)
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> BaseResult.success(Unit)

                else -> {
                    RequestLogger.warn("getExtractAll request error $response")
                    BaseResult.error(response)
                }
            }
        } catch (e: UserNotLoggedInException) {
            ApiErrorHandler.handleUserNotLoggedIn("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            ApiErrorHandler.handleNetworkError("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            ApiErrorHandler.handleNoTransformationException("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            ApiErrorHandler.handleUnexpectedException("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * 获取目录列表
     *
     * @param request 请求参数
     * @return 请求结果
     */
    suspend fun directoryList(request: DirectoryCompressListRequestDto): BaseResult<*> {
        return try {
            // The archive contents are fetched only when opening the archive root with nothing
            // cached for this fileId. A request for an inner folder (non-blank compressFileId)
            // never triggers a fetch and relies on the list cached by an earlier root request.
            if (request.compressFileId.isNullOrBlank() && !DirectoryCache.hasItemList(request.fileId)) {
                // 当前为压缩包根目录且缓存中没有该压缩包的列表时，请求压缩包内容列表
                val response = LazyServices.getService().previewArchive(request)
                when (ResponseCode.fromCode(response.code)) {
                    ResponseCode.SUCCESS -> {
                        val result = response.data
                        if (result == null) {
                            RequestLogger.warn("directoryList request data = null")
                            // Returning here skips the cache write, so the next root request for
                            // this fileId fetches again.
                            return BaseResult.errorDataNull<Any>()
                        } else {
                            // 缓存扁平化的文件列表
                            DirectoryCache.putItemList(request.fileId, DirectoryItemDto.flattenInCompressListResult(result))
                        }
                    }

                    else -> {
                        RequestLogger.warn("directoryList request error $response")
                        return BaseResult.error<Any>(response)
                    }
                }
            }

            // 取出缓存的压缩包扁平列表
            val items = DirectoryCache.getItemList(request.fileId)
            // Reached when an inner folder is requested before its archive's list was cached, or
            // when the cache returns null after a write.
            if (items == null) {
                RequestLogger.warn("No cached data for fileId = ${request.fileId}")
                return BaseResult.error<Any>(ResponseCode.NO_COMPRESS_CACHED_DATA)
            }

            // 构建导航栈
            val directoryStackList = buildDirectoryStack(items, request)

            // 根据当前层 compressFileId 过滤出下一层条目（compressFileId 为空时取 parentId 为 "" 的条目）
            val compressFileId = request.compressFileId ?: ""
            // The flattened list holds every level of the archive; only direct children of the
            // current folder are kept. At the root, the ones kept are entries whose fileParentId
            // is "".
            val nextLevelItems = items.filter { item ->
                item.fileParentId == compressFileId
            }

            // The page shows these children, and the breadcrumb comes from the same cached list.
            val directoryList = DirectoryListDto(
                list = nextLevelItems,
                stackList = directoryStackList
            )

            BaseResult.success(directoryList)
        } catch (e: UserNotLoggedInException) {
            ApiErrorHandler.handleUserNotLoggedIn("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            ApiErrorHandler.handleNetworkError("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            ApiErrorHandler.handleNoTransformationException("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            ApiErrorHandler.handleUnexpectedException("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }
    
    /**
     * Resolves a link file (for example .url or .webloc) to the web address it points to, trying
     * three sources in order and returning the first match.
     */
    suspend fun getUrlContext(url: String): BaseResult<*> {
        return try {
            // A plain GET through the service's httpClient; the body is read below as raw text
            // instead of being deserialized.
            val httpResponse = (LazyServices.getService() as CloudApiClient).httpClient.get(url)
            
            if (httpResponse.status.isSuccess()) {
                // 直接读取原始响应内容
                val content = httpResponse.bodyAsText()
                RequestLogger.debug("URL文件内容: $content")

                // 1. 检查是否是 .url 文件格式 (URL=https://...)
                val urlLine = content.lines().firstOrNull { it.startsWith("URL=") }
                if (urlLine != null) {
                    val extractedUrl = urlLine.substring(4).trim()
                    RequestLogger.debug("从.url文件提取URL: $extractedUrl")
                    return BaseResult.success(extractedUrl)
                }

                // 2. 在内容中查找任意 http(s) 地址（如 .webloc 等格式）
                val urlRegex = """https?://[^\s"']+""".toRegex()
                val urlMatch = urlRegex.find(content)
                if (urlMatch != null) {
                    val extractedUrl = urlMatch.value
                    RequestLogger.debug("从webloc/其他格式提取URL: $extractedUrl")
                    return BaseResult.success(extractedUrl)
                }

                // 3. 检查Content-Disposition头中的原始文件名
                val contentDisposition: String? = httpResponse.headers[io.ktor.http.HttpHeaders.ContentDisposition]
                val filenameRegex = """filename="(.+?)"""".toRegex()
                val filenameResult = filenameRegex.find(contentDisposition ?: "")
                
                if (filenameResult != null && filenameResult.groupValues.size > 1) {
                    val filename = filenameResult.groupValues[1]
                    // Only filenames beginning with "http" are searched; the regex then trims
                    // anything after a space or quote.
                    if (filename.startsWith("http")) {
                        val fromFilename = urlRegex.find(filename)
                        if (fromFilename != null) {
                            RequestLogger.debug("从文件名提取URL: ${fromFilename.value}")
                            return BaseResult.success(fromFilename.value)
                        }
                    }
                }

                RequestLogger.warn("未能从响应中找到URL")
                // A successful download with no URL in the body or the filename ends here with
                // UNKNOWN_ERROR and a fixed message.
                BaseResult.error<Any>(ResponseCode.UNKNOWN_ERROR.code, "无法识别的URL文件格式")
                
            } else {
                RequestLogger.warn("getUrlContext request error ${httpResponse.status}")
                // A non-2xx status is reported as SYSTEM_ERROR with the status text, without
                // reading the body.
                BaseResult.error<Any>(ResponseCode.SYSTEM_ERROR.code, "HTTP Error: ${httpResponse.status}")
            }
        } catch (e: UserNotLoggedInException) {
            ApiErrorHandler.handleUserNotLoggedIn("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            ApiErrorHandler.handleNetworkError("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            ApiErrorHandler.handleNoTransformationException("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            ApiErrorHandler.handleUnexpectedException("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }
}
