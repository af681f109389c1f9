package app.api

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.AppConfigRequest
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.MassageListRequest
import com.cloud.sophon.android.models.requests.OrderCallBackRequest
import com.cloud.sophon.android.models.requests.OrderCreateRequest
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.MassageListDataResult
import com.cloud.sophon.android.models.results.OrderCreateResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import logging.AppLogger
import config.DownloadConfig
import api.ApiService

// Request methods for messages, channel shares, orders and business config.
class CloudApiClient(
    val httpClient:HttpClient
):ApiService {

    override suspend fun getMassageList(param: MassageListRequest): BaseResult<MassageListDataResult> {
        // Messages come from host, while the channel and business-config calls use msgHost.
        val host = DownloadConfig.host
        // No method is set, so Ktor sends a GET and the request's fields travel only as query
        // parameters.
        return httpClient.request(
            host + "/api/msg/message"
        ) {
            contentType(ContentType.Application.Json)
            url {
                parameters.appendAll(param.toParameters())
            }
        }.body<BaseResult<MassageListDataResult>>()
    }

    override suspend fun getChannelShareConfig(param: ChannelRequest): BaseResult<ChannelResult> {
        // Also a GET, so the share config is looked up by query parameters only.
        return httpClient.request(
            DownloadConfig.msgHost + "/api/msg/channel/share/config"
        ) {
            url {
                parameters.appendAll(param.toParameters())
            }

        }.body<BaseResult<ChannelResult>>()
    }

    override suspend fun orderCallback(param: OrderCallBackRequest?): BaseResult<Unit> {
        // Order calls go to altHost while AppLogger.debug is set and to host otherwise. The flag
        // is read on every call, so toggling it changes the next request.
        val host = if (AppLogger.debug) DownloadConfig.altHost else DownloadConfig.host
        return httpClient.request(
            host + "/api/pc/order/callback"
        ) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(param)
        }.body<BaseResult<Unit>>()
    }

    override suspend fun createChannelShare(param: ChannelRequest?): BaseResult<ChannelResult> {
        return httpClient.request(
            DownloadConfig.msgHost + "/api/msg/channel/share/create",
        ) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(param)
        }.body<BaseResult<ChannelResult>>()
    }

    override suspend fun createOrder(param: OrderCreateRequest?): BaseResult<OrderCreateResult> {
        // Uses the same debug-dependent host switch as orderCallback.
        val host = if (AppLogger.debug) DownloadConfig.altHost else DownloadConfig.host
        return httpClient.request(
            host + "/api/pc/order/create"
        ) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(param)
        }.body<BaseResult<OrderCreateResult>>()
    }

    override suspend fun getChannelShareView(param: ChannelRequest): BaseResult<ChannelResult> {
        // channelId is required here: the !! throws NullPointerException when it is null, before
        // any request is sent.
        val path = "/api/msg/channel/share/{channelId}/view"
            .replace("{channelId}", param.channelId!!)
        return httpClient.request(
            DownloadConfig.msgHost + path
        ) {
            contentType(ContentType.Application.Json)
        }.body<BaseResult<ChannelResult>>()
    }

    override suspend fun getBusinessConfig(param: String): BaseResult<AppConfigRequest> {
        return httpClient.request(
            DownloadConfig.msgHost + "/api/uc/user/business_config"
        ) {
            contentType(ContentType.Application.Json)
            url {
                // The single string argument is sent as the bundleId query parameter.
                parameters.append("bundleId",param)
            }
        }.body<BaseResult<AppConfigRequest>>()
    }
}
