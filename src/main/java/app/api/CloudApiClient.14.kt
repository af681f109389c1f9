package app.api

import actions.IntListQueryAction
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.CrawlerDomainCheckRequest
import com.cloud.sophon.android.models.requests.CrawlerTasksStatRequest
import com.cloud.sophon.android.models.requests.CrawlerVideosRequest
import com.cloud.sophon.android.models.requests.DirectorySearchRequest
import com.cloud.sophon.android.models.requests.SearchHistoryClearRequest
import com.cloud.sophon.android.models.requests.SearchHistoryRequest
import com.cloud.sophon.android.models.requests.ShareReportRequest
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.DirectorySearchResult
import com.cloud.sophon.android.models.results.SearchHistoryResult
import io.ktor.client.HttpClient
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

// API client calls for channel search, search history, share reports and crawler requests,
// each reading back a typed BaseResult.
class CloudApiClient(
    val httpClient: HttpClient
) : ApiService {

    override suspend fun searchDirectory2(
        request: DirectorySearchRequest?
    ): BaseResult<DirectorySearchResult> {
        val url = ApiHelpers.appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.primaryBaseUrl,
            "/api/msg/channel/search/query"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        httpRequest.contentType(ContentType.Application.Json)
        // A null request is sent as NullBody, so the POST carries no content instead of a
        // serialized value.
        if (request == null) {
            httpRequest.body = NullBody
        } else {
            httpRequest.body = request
        }

        // typeOf can throw where full Kotlin reflection is unavailable. The catch turns that into
        // null so the request still goes out, with only the class as body type info.
        val reifiedType0 = try {
            typeOf<DirectorySearchRequest>()
        } catch (e: Throwable) {
            null
        }
        // DirectorySearchRequest is registered as the body type even when the body is NullBody.
        HttpRequestHelper.setBodyTypeInfo(
            DirectorySearchRequest::class,
            reifiedType0,
            httpRequest
        )

        val executor = HttpRequestHelper.postStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        val response = executor.execute()

        // Same fallback as reifiedType0: a reflection failure degrades the type info instead of
        // aborting the call.
        val reifiedType1 = try {
            typeOf<BaseResult<DirectorySearchResult>>()
        } catch (e: Throwable) {
            null
        }
        // If reifiedType1 is null, this TypeInfo holds only the raw BaseResult class, so the
        // DirectorySearchResult argument is not available to the decoder.
        val typeInfo = TypeInfo(BaseResult::class, reifiedType1)
        // At runtime this cast checks only BaseResult, because the type argument is erased. A null
        // body fails the non-null cast with an exception, so this method never returns null.
        return response.call.bodyNullable(typeInfo)
                as BaseResult<DirectorySearchResult>
    }

    /**
     * Unlike searchDirectory2, this uses the secondary host and a GET, and the request travels in
     * the query string instead of a body.
     */
    override suspend fun searchHistory2(request: SearchHistoryRequest): BaseResult<SearchHistoryResult> {
        val url = ApiHelpers.appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/msg/channel/search/history"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        // query parameters
        httpRequest.url(SearchHistoryQueryAction(request, 0))

        httpRequest.contentType(ContentType.Application.Json)

        val executor = HttpRequestHelper.getStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        val response = executor.execute()

        val reifiedType0 = try {
            typeOf<BaseResult<SearchHistoryResult>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, reifiedType0)
        return response.call.bodyNullable(typeInfo) as BaseResult<SearchHistoryResult>
    }

    /**
     * Same POST flow as searchDirectory2, but against the secondary host, and the result payload
     * is typed as Unit.
     */
    override suspend fun clearSearchHistory2(
        request: SearchHistoryClearRequest?
    ): BaseResult<Unit> {
        val url = ApiHelpers.appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/msg/channel/search/history/delete"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        httpRequest.contentType(ContentType.Application.Json)
        if (request == null) {
            httpRequest.body = NullBody
        } else {
            httpRequest.body = request
        }

        // body type info for serialization
        val reifiedType0 = try {
            typeOf<SearchHistoryClearRequest>()
        } catch (e: Throwable) {
            null
        }
        // Set after the body is assigned, with SearchHistoryClearRequest as the type even for a
        // NullBody.
        HttpRequestHelper.setBodyTypeInfo(
            SearchHistoryClearRequest::class,
            reifiedType0,
            httpRequest
        )

        val executor = HttpRequestHelper.postStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        val response = executor.execute()

        val reifiedType1 = try {
            typeOf<BaseResult<Unit>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, reifiedType1)
        // A null response body fails this cast instead of returning null.
        return response.call.bodyNullable(typeInfo) as BaseResult<Unit>
    }

    /**
     * The domain is sent as a query parameter on a GET. The response is read as
     * BaseResult<CrawlerVideosRequest>.
     */
    override suspend fun fetchCrawlerVideos(domain: String): BaseResult<CrawlerVideosRequest> {
        // create request for path
        val url = ApiHelpers.appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/cd/crawler/videos"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        // apply content type to request
        httpRequest.contentType(ContentType.Application.Json)

        // apply query parameters to request
        httpRequest.url(StringQueryAction(domain, 5))

        val executor = HttpRequestHelper.getStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient,
        )
        val response = executor.execute()

        val reifiedType0 = try {
            typeOf<BaseResult<CrawlerVideosRequest>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, reifiedType0)
        // Only BaseResult is checked here, and a null body throws at the cast.
        return response.call.bodyNullable(typeInfo) as BaseResult<CrawlerVideosRequest>
    }

    /**
     * taskIds may contain null entries, and all three inputs go into the query string of a GET.
     */
    override suspend fun getCrawlerTasksStat(
        taskIds: List<String?>,
        taskPlatform: Int,
        taskStatue: Int
    ): BaseResult<CrawlerTasksStatRequest> {
        // generate api full path
        val url = ApiHelpers.appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/cd/crawler/tasks/stat"
        )
        // create request for url
        val httpRequest = HttpRequestHelper.createRequest(url)
        // set content type
        httpRequest.contentType(ContentType.Application.Json)
        httpRequest.url(IntListQueryAction(taskPlatform, taskStatue, 3, taskIds))

        val executor = HttpRequestHelper.getStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient,
        )
        val response = executor.execute()

        val reifiedType0 = try {
            typeOf<BaseResult<CrawlerTasksStatRequest>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, reifiedType0)
        // Only BaseResult is checked here, and a null body throws at the cast.
        return response.call.bodyNullable(typeInfo) as BaseResult<CrawlerTasksStatRequest>
    }

    /**
     * rawUrl is passed as a query parameter, not as the request target. The host is always
     * secondaryBaseUrl.
     */
    override suspend fun checkCrawlerDomain(rawUrl: String): BaseResult<CrawlerDomainCheckRequest> {
        val url = ApiHelpers.appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/cd/crawler/domain/check"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        // set content type
        httpRequest.contentType(ContentType.Application.Json)
        // apply query parameters
        httpRequest.url(StringQueryAction(rawUrl, 3))

        val executor = HttpRequestHelper.getStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        val response = executor.execute()
        val reifiedType0 = try {
            typeOf<BaseResult<CrawlerDomainCheckRequest>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, reifiedType0)
        // Only BaseResult is checked here, and a null body throws at the cast.
        return response.call.bodyNullable(typeInfo) as BaseResult<CrawlerDomainCheckRequest>
    }

    /**
     * Posts to the primary host, as searchDirectory2 does. The response is read as
     * BaseResult<ChannelResult>.
     */
    override suspend fun shareReport(request: ShareReportRequest?): BaseResult<ChannelResult> {
        // build api url
        val url = ApiHelpers.appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.primaryBaseUrl,
            "/api/msg/channel/reports"
        )
        // create request for url
        val httpRequest = HttpRequestHelper.createRequest(url)
        // set content type for request
        httpRequest.contentType(ContentType.Application.Json)
        // set request body
        if (request == null) {
            httpRequest.body = NullBody
        } else {
            httpRequest.body = request
        }
        // generate type information
        val reifiedType0 = try {
            typeOf<ShareReportRequest>()
        } catch (e: Throwable) {
            null
        }
        // ShareReportRequest is the declared body type even when request is null and the body is
        // NullBody.
        HttpRequestHelper.setBodyTypeInfo(
            ShareReportRequest::class,
            reifiedType0,
            httpRequest
        )
        val executor = HttpRequestHelper.postStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        val response = executor.execute()
        val reifiedType1 = try {
            typeOf<BaseResult<ChannelResult>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, reifiedType1)
        // Only BaseResult is checked here, and a null body throws at the cast.
        return response.call.bodyNullable(typeInfo) as BaseResult<ChannelResult>
    }
}
