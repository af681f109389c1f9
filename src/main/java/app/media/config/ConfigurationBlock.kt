/*
 * Maps an integer id to a block that casts its single untyped argument to the type that id
 * expects, then configures it or returns a value. Ids 4 and 9 each assemble a Ktor
 * HttpClientConfig by nesting further instances as plugin lambdas. Id 4 uses 15, 16, 17, 5 and 6,
 * and id 9 uses 10, 11, 12, 13 and 14, with 15 and 10 building Json through 8 and 7. No state is
 * kept besides id.
 */
package app.media.config

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.api.DefaultRequestHeaders
import app.api.KtorLogger
import app.network3.HtmlErrorConverter
import app.player.PlayerReleaseEffect
import com.bumptech.glide.RequestBuilder
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.BodyProgress
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Implementing (Any) -> Any lets an instance be cast to a receiver lambda type such as
 * ContentNegotiationConfig.() -> Unit, because such a lambda is a one-argument function at
 * runtime. An id that does not match the target type fails only when the block runs.
 */
class ConfigurationBlock(val id: Int) : (Any) -> Any {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(param: Any): Any {
    // Any id outside 0 to 28, and 18, 23 and 24, falls into the else branch, which throws
    // ClassCastException unless param is a GraphicsLayerScope.
    return when (id) {
      // Negates the Int argument, so 48 becomes -48. Ids 1, 2, 20, 21, 26 and 27 do the same.
      0 -> -(param as Int)
      1 -> -(param as Int)
      2 -> -(param as Int)
      3 -> {
        // The cast only checks the type, and the Boolean's value is ignored.
        param as Boolean
        Unit
      }
      4 -> {
        // client with body progress and long-running request timeouts
        val config = param as HttpClientConfig<*>
        config.install(ContentNegotiation, ConfigurationBlock(15) as (ContentNegotiationConfig.() -> Unit))
        config.install(Logging, ConfigurationBlock(16) as (LoggingConfig.() -> Unit))
        // Among the shown ids, only this chain installs BodyProgress. It also logs headers rather
        // than everything.
        config.install(BodyProgress)
        config.install(HttpRequestRetry, ConfigurationBlock(17) as (HttpRequestRetryConfig.() -> Unit))
        config.defaultRequest(ConfigurationBlock(5) as (DefaultRequest.DefaultRequestBuilder.() -> Unit))
        config.install(HttpTimeout, ConfigurationBlock(6) as (HttpTimeoutConfig.() -> Unit))
        Unit
      }
      5 -> {
        DefaultRequestHeaders.configure(param as DefaultRequest.DefaultRequestBuilder)
        Unit
      }
      6 -> {
        val config = param as HttpTimeoutConfig
        // 86400000 ms is 24 hours, so requests and idle sockets may run for a day, while
        // connecting must finish within 60 s.
        config.requestTimeoutMillis = 86400000L
        config.connectTimeoutMillis = 60000L
        config.socketTimeoutMillis = 86400000L
        Unit
      }
      7 -> {
        val builder = param as JsonBuilder
        // ignoreUnknownKeys skips extra fields. coerceInputValues replaces null or unknown enum
        // values with the property default where one exists. Id 8 sets the same options.
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.encodeDefaults = true
        builder.coerceInputValues = true
        Unit
      }
      8 -> {
        val builder = param as JsonBuilder
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.encodeDefaults = true
        builder.coerceInputValues = true
        Unit
      }
      9 -> {
        val config = param as HttpClientConfig<*>
        config.install(ContentNegotiation, ConfigurationBlock(10) as (ContentNegotiationConfig.() -> Unit))
        config.install(Logging, ConfigurationBlock(11) as (LoggingConfig.() -> Unit))
        config.defaultRequest(ConfigurationBlock(12) as (DefaultRequest.DefaultRequestBuilder.() -> Unit))
        config.install(HttpTimeout, ConfigurationBlock(13) as (HttpTimeoutConfig.() -> Unit))
        config.install(HttpRequestRetry, ConfigurationBlock(14) as (HttpRequestRetryConfig.() -> Unit))
        Unit
      }
      10 -> {
        val config = param as ContentNegotiationConfig
        config.json(Json(builderAction = ConfigurationBlock(7) as (JsonBuilder.() -> Unit)))
        // Text/html and text/plain responses are handed to HtmlErrorConverter as well as JSON ones
        // to the json converter.
        config.register(ContentType.Text.Html, HtmlErrorConverter())
        config.register(ContentType.Text.Plain, HtmlErrorConverter())
        Unit
      }
      11 -> {
        val config = param as LoggingConfig
        config.level = LogLevel.ALL
        config.logger = KtorLogger(1)
        Unit
      }
      12 -> {
        DefaultRequestHeaders.configure(param as DefaultRequest.DefaultRequestBuilder)
        Unit
      }
      13 -> {
        val config = param as HttpTimeoutConfig
        // A whole request may take 60 s and a socket may stay idle 120 s, far below id 6's 24
        // hours.
        config.requestTimeoutMillis = 60000L
        config.connectTimeoutMillis = 60000L
        config.socketTimeoutMillis = 120000L
        Unit
      }
      14 -> {
        (param as HttpRequestRetryConfig).maxRetries = 1
        Unit
      }
      15 -> {
        val config = param as ContentNegotiationConfig
        config.json(Json(builderAction = ConfigurationBlock(8) as (JsonBuilder.() -> Unit)))
        config.register(ContentType.Text.Html, HtmlErrorConverter())
        config.register(ContentType.Text.Plain, HtmlErrorConverter())
        Unit
      }
      16 -> {
        val config = param as LoggingConfig
        config.level = LogLevel.HEADERS
        config.logger = KtorLogger(0)
        Unit
      }
      17 -> {
        (param as HttpRequestRetryConfig).maxRetries = 1
        Unit
      }
      // Ignores param and returns a new PlayerReleaseEffect built with 1.
      19 -> PlayerReleaseEffect(1)
      20 -> -(param as Int)
      21 -> -(param as Int)
      // Returns param unchanged once the cast confirms it is a RequestBuilder.
      22 -> param as RequestBuilder<*>
      // Ignores param. Incoming content slides in vertically and fades in while outgoing content
      // slides out and fades out.
      25 -> (slideInVertically() + fadeIn()) togetherWith (slideOutVertically() + fadeOut())
      26 -> -(param as Int)
      27 -> -(param as Int)
      28 -> Unit
      else -> {
        (param as GraphicsLayerScope).alpha = 0.5f
        Unit
      }
    }
  }
}
