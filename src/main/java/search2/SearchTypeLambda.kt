/*
 * Packs several two-argument callbacks into one class, where caseIndex decides how first and
 * second are used. They act as a Context and a SearchViewModel for a search-type click, as two
 * Boolean states to set, or as two float states to set.
 */
package search2

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.cloud.sophon.android.android.models.views.SearchTypeData
import app.webview.TypefaceLoader

internal class SearchTypeLambda(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Index 1 and any index above 3 fall through to else and do nothing.
        return when (caseIndex) {
            0 -> {
                val data = p1 as SearchTypeData
                val checked = p2 as Boolean
                // The keyboard is hidden before the intent is sent, so it happens even if handling
                // the intent fails.
                TypefaceLoader.hideSoftKeyboard(first as Context)
                (second as SearchViewModel).handleIntent(OnSearchTypeItemClick(data, checked))
                Unit
            }
            2 -> {
                val showChat = p1 as Boolean
                val showContact = p2 as Boolean
                (first as MutableState<Boolean>).value = showChat
                (second as MutableState<Boolean>).value = showContact
                Unit
            }
            3 -> {
                // Int coordinates become floats, so 12 and 40 are stored as 12.0f and 40.0f.
                val startX = p1 as Int
                val startY = p2 as Int
                (first as MutableFloatState).floatValue = startX.toFloat()
                (second as MutableFloatState).floatValue = startY.toFloat()
                Unit
            }
            else -> Unit
        }
    }
}
