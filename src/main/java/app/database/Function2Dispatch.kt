/*
 * Packs many two-argument lambdas into one Function2 whose branch is fixed by the kind given at
 * construction. invoke casts both arguments to the types that branch expects and returns its
 * result. Some branches build row objects, one compares segment groups, one gathers state values,
 * and the rest forward to library helpers. A wrong argument type for the chosen kind throws
 * ClassCastException, and an unknown kind returns Unit.
 */
package app.database

import app.tile.SegmentGroup
import ui.animation.AnimatableHolder

internal class Function2Dispatch(
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (kind) {
            // Kind 0 expects a Long then a String, while kind 1 takes them the other way round for
            // KeyCountPair.
            0 -> AffiliateConfigRow(p1 as Long,p2 as String)
            1 -> KeyCountPair(p1 as String,p2 as Long)
            2 -> Unit
            3 -> Unit
            // Negating the order difference gives a descending sort: orders 3 and 5 give (3 - 5) *
            // -1 = 2, so the group with order 5 sorts first.
            4 -> ((p1 as SegmentGroup).order - (p2 as SegmentGroup).order) * -1
            5 -> io.ktor.client.plugins.HttpRequestRetryConfig.g(p1 as io.ktor.client.plugins.HttpRetryModifyRequestContext,p2 as io.ktor.client.request.HttpRequestBuilder)
            6 -> io.ktor.client.plugins.websocket.o(p1 as io.ktor.http.URLBuilder,p2 as io.ktor.http.URLBuilder)
            7 -> io.ktor.client.plugins.websocket.p(p1 as io.ktor.http.URLBuilder,p2 as io.ktor.http.URLBuilder)
            8 -> io.ktor.http.cio.ConnectionOptions.b(p1 as kotlin.Pair<*, *>,p2 as kotlin.Int)
            9 -> io.ktor.http.cio.ConnectionOptions.b(p1 as kotlin.Char,p2 as kotlin.Int)
            10 -> io.ktor.http.cio.ConnectionOptions.a(p1 as kotlin.Char,p2 as kotlin.Int)
            11 -> io.ktor.http.cio.a(p1 as kotlin.Char,p2 as kotlin.Int)
            12 -> io.ktor.http.cio.b(p1 as kotlin.Char,p2 as kotlin.Int)
            13 -> io.ktor.http.cio.internals.AsciiCharTree.b(p1 as kotlin.CharSequence,p2 as kotlin.Int)
            14 -> io.ktor.http.cio.internals.a(p1 as io.ktor.http.HttpMethod,p2 as kotlin.Int)
            // p1 is ignored; the list holds the current values of the holder's four states, first
            // to fourth.
            15 -> listOf((p2 as AnimatableHolder).firstState.value,p2.secondState.value,p2.thirdState.value,p2.fourthState.value)
            16 -> kotlin.coroutines.CombinedContext.a(p1 as kotlin.String,p2 as kotlin.coroutines.CoroutineContext.Element)
            17 -> kotlin.coroutines.CoroutineContext.DefaultImpls.a(p1 as kotlin.coroutines.CoroutineContext,p2 as kotlin.coroutines.CoroutineContext.Element)
            18 -> kotlinx.coroutines.c(p1 as kotlin.Boolean,p2 as kotlin.coroutines.CoroutineContext.Element)
            19 -> kotlinx.coroutines.b(p1 as kotlin.coroutines.CoroutineContext,p2 as kotlin.coroutines.CoroutineContext.Element)
            // Kinds 20 and 21 pass both arguments on without any cast.
            20 -> kotlinx.coroutines.debug.internal.ConcurrentWeakMap.a(p1,p2)
            21 -> kotlinx.coroutines.debug.internal.ConcurrentWeakMap.b(p1,p2)
            22 -> kotlinx.coroutines.flow.internal.SafeCollector.a(p1 as kotlin.Int,p2 as kotlin.coroutines.CoroutineContext.Element)
            23 -> kotlinx.serialization.e(p1 as kotlin.reflect.KClass<*>,p2 as kotlin.collections.List<kotlinx.serialization.KSerializer<Any?>>)
            24 -> kotlinx.serialization.d(p1 as kotlin.reflect.KClass<*>,p2 as kotlin.collections.List<kotlinx.serialization.KSerializer<*>>)
            else -> Unit
        }
}
