/*
 * Turns an HTML response body into an error result for Ktor content negotiation. deserialize reads
 * the whole body as text and tests it against groups of phrases and status numbers in a fixed
 * order. It wraps the first matching ResponseCode together with the raw body in
 * BaseResult.errorHtml. Matching is a plain, case-sensitive substring search, so when a page holds
 * several phrases, the order of the branches decides the result. serialize is not supported.
 */
package app.network3

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.nio.charset.Charset

/**
 * HTML 错误响应解析器 - 解析 HTML 响应内容中是否包含错误文本，
 * 并返回合适的 ResponseCode
 */
class HtmlErrorConverter : ContentConverter {

    /**
     * The requested typeInfo is never read: every call returns a BaseResult error, whatever type
     * the caller asked for.
     */
    override suspend fun deserialize(
        charset: Charset,
        typeInfo: TypeInfo,
        content: ByteReadChannel
    ): Any? {
        // Reads the channel to its end and decodes it with the negotiated charset; the full text
        // is kept so it can be returned with the code.
        val responseBody = content.readRemaining().readText(charset)

        // 根据HTML 内容判断可能的错误类型
        val responseCode = when {
            // CloudFlare
            containsAnyWord(
                responseBody, listOf(
                    "Attention Required",
                    "Cloudflare",
                    "blocked",
                    "you have been blocked",
                    "You are unable to access",
                )
            ) -> ResponseCode.CLOUDFLARE_BLOCKED

            // 4xx 错误
            containsAnyWord(
                responseBody,
                listOf("400", "Bad Request")
            ) -> ResponseCode.BAD_REQUEST

            // This branch is reached only when no Cloudflare phrase occurs and neither "400" nor
            // "Bad Request" does. Because "blocked" is a bare substring, any page containing that
            // word is classed as CLOUDFLARE_BLOCKED before these checks run.
            containsAnyWord(
                responseBody,
                listOf("401", "Unauthorized")
            ) -> ResponseCode.UNAUTHORIZED

            containsAnyWord(
                responseBody,
                listOf("403", "Forbidden")
            ) -> ResponseCode.FORBIDDEN

            // A page containing both "403 Forbidden" and "404" never gets here, since the
            // FORBIDDEN branch above matches first.
            containsAnyWord(
                responseBody,
                listOf("404", "Not Found")
            ) -> ResponseCode.NOT_FOUND

            containsAnyWord(
                responseBody,
                listOf("405", "Method Not Allowed")
            ) -> ResponseCode.METHOD_NOT_ALLOWED

            containsAnyWord(
                responseBody,
                listOf("408", "Request Timeout")
            ) -> ResponseCode.REQUEST_TIMEOUT

            containsAnyWord(
                responseBody,
                listOf("413", "Payload Too Large")
            ) -> ResponseCode.PAYLOAD_TOO_LARGE

            containsAnyWord(
                responseBody,
                listOf("415", "Unsupported Media Type")
            ) -> ResponseCode.UNSUPPORTED_MEDIA_TYPE

            containsAnyWord(
                responseBody,
                listOf("422", "Unprocessable Entity")
            ) -> ResponseCode.UNPROCESSABLE_ENTITY

            containsAnyWord(
                responseBody,
                listOf("429", "Too Many Requests")
            ) -> ResponseCode.TOO_MANY_REQUESTS

            // 5xx 错误
            containsAnyWord(
                responseBody,
                listOf("500", "Internal Server Error")
            ) -> ResponseCode.INTERNAL_SERVER_ERROR

            containsAnyWord(
                responseBody,
                listOf("501", "Not Implemented")
            ) -> ResponseCode.NOT_IMPLEMENTED_HTTP

            containsAnyWord(
                responseBody,
                listOf("502", "Bad Gateway")
            ) -> ResponseCode.BAD_GATEWAY

            containsAnyWord(
                responseBody,
                listOf("503", "Service Unavailable")
            ) -> ResponseCode.SERVICE_UNAVAILABLE

            containsAnyWord(
                responseBody,
                listOf("504", "Gateway Timeout")
            ) -> ResponseCode.GATEWAY_TIMEOUT

            // Tested after every status number, so an "Access Denied" page that also shows "403"
            // maps to FORBIDDEN, not REGION_RESTRICTED.
            containsAnyWord(
                responseBody,
                listOf("Access Denied")
            ) -> ResponseCode.REGION_RESTRICTED

            else -> ResponseCode.HTML_CONTENT_PARSE_ERROR
        }
        // Pages matching nothing still yield an error, coded HTML_CONTENT_PARSE_ERROR, and the
        // body is passed on unchanged.
        return BaseResult.errorHtml(responseCode, responseBody)
    }


    /**
     * 不支持序列化，返回 null
     */
    override suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?,
    ): OutgoingContent? {
        // A null result tells Ktor this converter cannot serialize the value, so it never encodes
        // outgoing content.
        return null
    }
}

/** Whether [text] holds any of [words]. */
private fun containsAnyWord(text: String, words: List<String>): Boolean = words.any { text.contains(it) }
