/*
 * Dispatches a three-argument call by the integer kind fixed at construction. Kinds 0 to 2 build
 * or pick a value from their arguments. Any other kind casts its arguments and then throws.
 */
package app.database

import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import javax.xml.namespace.QName

class SwitchFunction(private val kind: Int) : (Any?, Any?, Any?) -> Any? { override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
// All three arguments must be strings, or the casts throw ClassCastException.
0 -> VipProductByProviderRow(p1 as String, p2 as String, p3 as String)
// p1 is ignored; p2 is the namespace URI and the entry's key becomes the local part.
1 -> QName(p2 as String, (p3 as Map.Entry<*, *>).key as String)
// Only the entry is read; p1 and p2 are ignored.
2 -> (p3 as Map.Entry<*, *>).value
// Kinds 3 and up were lambdas of ktor's HttpRequestRetryConfig, which the served ktor keeps private.
3 -> throw UnsupportedOperationException("ktor retry lambda: ${p1 as HttpRetryShouldRetryContext} ${p2 as HttpRequest} ${p3 as HttpResponse}")
// The casts run before the throw, so a wrong argument type raises ClassCastException first.
4 -> throw UnsupportedOperationException("ktor retry lambda: ${p1 as HttpRetryShouldRetryContext} ${p2 as HttpRequestBuilder} ${p3 as Throwable}")
else -> throw UnsupportedOperationException("ktor retry lambda: ${p1 as HttpRetryShouldRetryContext} ${p2 as HttpRequest} ${p3 as HttpResponse}")
} }
