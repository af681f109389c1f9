/*
 * Small top-level helpers with no shared state: string concatenation, Ktor request and statement
 * setup, Compose replace-group calls, byte reads and writes, map inserts, logging, and int-to-name
 * tables. The Compose helpers change the composer's group nesting, so callers must balance them:
 * `alignCenter` opens a group, and `changedInNewGroup` closes one and opens another.
 */
package app.utils

import android.util.Log
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.tasks.Assertions
import app.tasks.MathUtils
import buffers.BodySink
import buffers.RequestBody
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KClass
import kotlin.reflect.KType
import reading.ByteResult
import reading.ByteSource
import reading.ReadMode
import screens.ScreenModel
import sinks.ByteSink
import sinks.ByteSinks

fun writeBytes(sink: BodySink, bs: ByteArray) {
    (sink as RequestBody).write(bs, 0, bs.size)
}

fun fetchBytes(source: ByteSource, bs: ByteArray, i: Int): ByteResult {
    val byteSink : ByteSink = ByteSinks.create()
    // Requests length `i` from offset 0 of `bs`, and what is read collects in a fresh sink whose
    // bytes become the result.
    source.read(bs, 0, i, ReadMode.DEFAULT, byteSink)
    return ByteResult(byteSink.toByteArray())
}

fun alignCenter(
    composer: Composer,
    i: Int,
    companion: Alignment.Companion,
    instance: BoxScope,
    companion1: Modifier.Companion
): Modifier {
    // Leaves a replace group open with key `i`; the caller must end it later.
    composer.startReplaceGroup(i)
    return with(instance) {
        companion1.align(companion.Center)
    }
}

fun createRequest(url : String): HttpRequestBuilder {
    val builder = HttpRequestBuilder()
    builder.url(url)
    return builder
}

fun getStatement(
    methods: HttpMethod.Companion,
    requestBuilder: HttpRequestBuilder,
    statementBuilder: HttpRequestBuilder,
    client: HttpClient
): HttpStatement {
    // The method is set on `requestBuilder`, while the statement is built from `statementBuilder`;
    // the two only match when the same builder is passed twice.
    requestBuilder.method = methods.Get
    return HttpStatement(statementBuilder, client)
}

fun getParameters(
    builder: URLBuilder,
    name: String,
    otherBuilder: URLBuilder,
    otherName: String
): ParametersBuilder {
    return builder.parameters

}

fun newClassCastException(iterator: Iterator<Comparable<Any?>>): ClassCastException {
    // Consumes one element, and `!!` throws `NullPointerException` when that element is null.
    iterator.next()!!.javaClass

    return ClassCastException()
}

fun getFromEnd(i: Int, list: ArrayList<Any?>): Any? {
    // Counts from the end: `i` = 1 gives the last element, so `i` must lie in 1..size or the index
    // is out of range.
    return list[list.size - i]
}

fun concatIntString(i: Int, s: String): String {
    return i.toString() + s

}

fun concatIntStrings(i: Int, s: String, text: String, text1: String): String {
    // The order is s, i, text, text1, so ("a", 3, "b", "c") gives "a3bc".
    return StringBuilder(s)
        .append(i)
        .append(text)
        .append(text1)
        .toString()

}

fun classNameConcat(number: Number, s: String): String {
    // For example, an `Int` 5 boxes to `java.lang.Integer`, giving "java.lang.Integer" followed by
    // `s`.
    return number.javaClass.name + s

}

fun concatFour(s: String, text: String, text1: String, text2: String): String {
    return StringBuilder(s).append(text).append(text1).append(text2).toString()

}

fun concatFive(s: String, text: String, text1: String, text2: String, text3: String): String {
    return StringBuilder(s).append(text).append(text1).append(text2).append(text3).toString()
}

fun newStringBuilder(o: Any?): StringBuilder {
    return StringBuilder()
}

fun appendFive(s: String, text: String, text1: String, text2: String, text3: String): StringBuilder {

    return StringBuilder(s).append(text).append(text1).append(text2).append(text3)

}

fun consumeInts(value: Int, value1: Int, value2: Int, value3: Int, value4: Int) {

    MathUtils.validate(value)
    MathUtils.validate(value1)
    MathUtils.validate(value2)
    MathUtils.validate(value3)
    MathUtils.validate(value4)

}

fun reportIntMessage(i: Int, s: String, text: String) {
    // `text` goes in the first argument, and the message is `s` followed by `i`.
    Assertions.report(text, StringBuilder(s).append(i).toString())
}

fun putIntEntries(i: Int, map: HashMap<String, Int>, s: String, i1: Int, s1: String) {

    map.put(s, i)
    // If `s` equals `s1`, the second put overwrites the first, so only `i1` remains.
    map.put(s1, i1)
}

fun logError(s: String, text: String, text1: String) {
    // `text1` is used as the log tag, and the message is `s` followed by `text`.
    Log.e(text1, StringBuilder(s).append(text).toString())
}

@OptIn(io.ktor.utils.io.InternalAPI::class)
fun setBodyTypeInfo(kc: KClass<*>, type: KType, builder: HttpRequestBuilder) {
    builder.bodyType = TypeInfo(kc, type)
}

fun changedInNewGroup(i: Int, composer: Composer, model: ScreenModel): Boolean {
    // Closes the caller's current group before opening a new one keyed by `i`, then asks whether
    // `model` differs from the instance remembered at this position.
    composer.endReplaceGroup()
    composer.startReplaceGroup(i)
    return composer.changedInstance(model)
}

fun typeMatches(plan: SubscriptionPlan2, s: String): Boolean {
    // Substring match on the plan's type value, so an empty `s` always matches.
    return plan.type.value.contains(s)
}

fun postStatement(
    methods: HttpMethod.Companion,
    requestBuilder: HttpRequestBuilder,
    statementBuilder: HttpRequestBuilder,
    client: HttpClient
): HttpStatement {
    requestBuilder.method = methods.Post
    return HttpStatement(statementBuilder, client)
}

fun putIntEntriesCopy(i: Int, map: HashMap<String, Int>, s: String, i1: Int, s1: String) {
    map.put(s, i)
    map.put(s1, i1)
}

fun reportStringMessage(s: String, text: String, text1: String) {
    Assertions.report(text1, StringBuilder(s).append(text).toString())
}

fun describeAlignment(i: Int): String {
    // Codes 1 to 9 map to names; any other value throws `NullPointerException`.
    return when (i) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}

fun jsonTokenName(i: Int): String {
    // Codes 1 to 10 map to token names; any other value returns the literal text "null", not a
    // null reference.
    return when (i) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }

}
