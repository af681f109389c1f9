/*
 * Uploads one chunk of a session's file in a single octet-stream POST and turns the response into
 * a BaseResult. The URL is the shared session-upload endpoint followed by the session id and chunk
 * index. SessionChunkContent streams the chunk body and reports progress as it goes.
 */
package app.api

import com.cloud.sophon.android.models.base.BaseResult
import hi.AppLogger
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ke.ApiEndpoints
import app.entity.UploadRecordEntityItem
import app.download.FileFactoryManager
import app.upload2.UploadProgressReporter
import u.ApiHosts

class FileChunkUploadCoroutine(
    private val session: UploadRecordEntityItem,
    private val chunkIndex: Long,
    private val uploader: CloudApiClient,
    private val offset: Long,
    private val totalLength: Long,
    private val size: Long,
    private val listener: UploadProgressReporter
) {
    suspend fun run(): BaseResult<Unit> {
        val uploadSettingSessionId = session.uploadSettingSessionId
        val filePath = session.filePath
        // The default is written into the shared ApiEndpoints value, so later calls reuse it. A
        // value that is already set is left alone.
        if (ApiEndpoints.sessionUploadUrl.isEmpty()){
            ApiEndpoints.sessionUploadUrl = "${ApiHosts.baseHost}/api/cd/file/upload/session/upload"
        }
        // For example, session id s1 and chunk 3 give the URL <sessionUploadUrl>/s1/3.
        val url = "${ApiEndpoints.sessionUploadUrl}/$uploadSettingSessionId/$chunkIndex"
        AppLogger.log("fileCdUploadSessionSource started. url = $url")
        val source = FileFactoryManager.readFileChunk(filePath, session.rowId)

        val httpResponse = uploader.httpClient.post{
            url(url)
            // Non-2xx replies do not throw here, so error bodies still reach the parsing below.
            expectSuccess = false
            contentType(ContentType.Application.OctetStream)
            setBody(SessionChunkContent(offset,uploader,uploadSettingSessionId,chunkIndex,source,totalLength,size,listener,url))
        }
        try {
            // The body is parsed the same way whatever the status; only a body that fails to
            // deserialize leads into the catch.
            val responseBody = httpResponse.body<BaseResult<Unit>>()
            AppLogger.log("Parsed BaseResult successfully. url = $url, http status code = ${httpResponse.status}, responseBody = $responseBody")
            return responseBody
        } catch (e: Exception) {
            // 读取失败→ 当前的错误信息
            val errorText = httpResponse.bodyAsText()
            AppLogger.logError("Failed to parse response to BaseResult<Unit>. url = $url, errorBody = $errorText",e)
            // The parse failure is wrapped with the status and the raw body text, so callers see
            // both.
            throw Exception("Failed to parse response: ${httpResponse.status} - $errorText", e)
        }
    }
}
