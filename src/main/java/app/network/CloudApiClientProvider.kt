package app.network

import app.api.CloudApiClient
import app.api.LazyServices
import app.media.config.ConfigurationBlock
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

/** The shared API client, the one that LazyServices hands out. */
fun provideCloudApiClient(): CloudApiClient = LazyServices.getService() as CloudApiClient

/**
 * A CloudApiClient over a new HttpClient (OkHttp engine) set up by ConfigurationBlock(configId): 9 for the API
 * calls (JSON, default headers, one-minute timeouts, a retry), 4 for transfers (the same with body progress and
 * day-long timeouts).
 */
@Suppress("UNCHECKED_CAST")
fun createCloudApiClient(configId: Int): CloudApiClient =
    CloudApiClient(HttpClient(OkHttp, ConfigurationBlock(configId) as HttpClientConfig<*>.() -> Unit))
