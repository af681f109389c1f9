package search2

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.cloud.sophon.android.android.models.views.SearchTypeData
import filter.FilterTypeChecked
import filter.FilterViewModel
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import util.ClickFeedback

/**
 * caseIndex picks which two-argument callback this object acts as. first and second are captured
 * values, cast per case, and a wrong type throws ClassCastException.
 */
internal class SearchTypeLambda(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val data = p1 as SearchTypeData
                val checked = p2 as Boolean
                // Click feedback runs before the intent is sent, so it happens even if handling
                // the intent fails.
                ClickFeedback.perform(first as Context)
                (second as SearchViewModel).handleIntent(SearchTypeChecked(data, checked))
                Unit
            }
            1 -> {
                val other = p2 as CoroutineContext.Element
                // Returns the callee's result, unlike the other cases, which return Unit.
                CombinedContext.b(first as Array<CoroutineContext>, second as Ref.IntRef, p1 as Unit, other)
            }
            2 -> {
                val showChat = p1 as Boolean
                val showContact = p2 as Boolean
                (first as MutableState<Boolean>).value = showChat
                (second as MutableState<Boolean>).value = showContact
                Unit
            }
            3 -> {
                val startX = p1 as Int
                val startY = p2 as Int
                (first as MutableFloatState).floatValue = startX.toFloat()
                (second as MutableFloatState).floatValue = startY.toFloat()
                Unit
            }
            else -> {
                val data = p1 as SearchTypeData
                val checked = p2 as Boolean
                ClickFeedback.perform(first as Context)
                (second as FilterViewModel).sendIntent(FilterTypeChecked(data, checked))
                Unit
            }
        }
    }
}
