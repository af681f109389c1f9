package app.api

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

@PublishedApi
internal val queryJson = Json { encodeDefaults = true }

/**
 * The fields of a serializable request as query parameters, under their serial names: null fields are left
 * out, a list is sent comma-separated.
 */
inline fun <reified T> T.toParameters(): Parameters = Parameters.build { from(this@toParameters) }

/** Appends the fields of [value] (see toParameters); a null value appends nothing. */
inline fun <reified T> ParametersBuilder.from(value: T?) {
    if (value != null) appendFields(encodeQuery(value))
}

@PublishedApi
internal inline fun <reified T> encodeQuery(value: T) = queryJson.encodeToJsonElement(value)

@PublishedApi
internal fun ParametersBuilder.appendFields(element: kotlinx.serialization.json.JsonElement) {
    for ((name, field) in element.jsonObject) {
        when (field) {
            is JsonNull -> {}
            is JsonPrimitive -> append(name, field.content)
            is JsonArray -> append(name, field.joinToString(",") { (it as? JsonPrimitive)?.content ?: it.toString() })
            else -> append(name, field.toString())
        }
    }
}
