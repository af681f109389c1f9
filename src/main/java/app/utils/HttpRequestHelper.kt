package app.utils

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * The steps of ktor's request builders (url, get/post, setBody) as plain calls, for the request code that
 * spells them out.
 */
object HttpRequestHelper {
    /** The query parameters of the URL being built; the names are those of the builder's lambda parameters. */
    @JvmStatic
    fun urlParameters(url: URLBuilder, urlName: String, it: URLBuilder, itName: String): ParametersBuilder = url.parameters

    fun newStringBuilder(text: String?): StringBuilder = StringBuilder(text ?: "")

    fun createRequest(url: String): HttpRequestBuilder = HttpRequestBuilder().apply { url(url) }

    /** A GET of [request] on [client], sent when the statement is executed. */
    fun getStatement(method: HttpMethod.Companion, builder: HttpRequestBuilder, request: HttpRequestBuilder, client: HttpClient): HttpStatement {
        request.method = method.Get
        return HttpStatement(request, client)
    }

    /** A POST of [request] on [client], sent when the statement is executed. */
    fun postStatement(method: HttpMethod.Companion, builder: HttpRequestBuilder, request: HttpRequestBuilder, client: HttpClient): HttpStatement {
        request.method = method.Post
        return HttpStatement(request, client)
    }

    /** Tells the content negotiation which type the body set on [request] has. */
    @OptIn(InternalAPI::class)
    fun setBodyTypeInfo(type: KClass<*>, kotlinType: KType?, request: HttpRequestBuilder) {
        request.bodyType = TypeInfo(type, kotlinType)
    }
}
