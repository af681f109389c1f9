/*
 * Adapts a two-argument delegate to three call shapes chosen by caseIndex.
 */
package search2

import com.cloud.sophon.android.android.models.views.SearchTypeData
import io.ktor.client.engine.UtilsKt
import io.ktor.util.StringValuesKt

internal class ForwardingFunction(
    private val delegate: (Any?, Any?) -> Any?,
    private val caseIndex: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Case 0 calls the delegate with a SearchTypeData and a Boolean and returns Unit. Case 1
        // and any other index pass a String and a list to UtilsKt.a or StringValuesKt.a and return
        // that result. Wrong argument types throw ClassCastException.
        return when (caseIndex) {
            0 -> {
                val showMoreInfo = p2 as Boolean
                delegate(p1 as SearchTypeData, showMoreInfo)
                Unit
            }
            1 -> {
                val values = p2 as List<*>
                UtilsKt.a(delegate, p1 as String, values)
            }
            else -> {
                val values = p2 as List<*>
                StringValuesKt.a(delegate, p1 as String, values)
            }
        }
    }
}
