/*
 * Handles focus changes of a search text field. On every call it hands the row scope to
 * ScopeRetainer and logs whether the field is focused. It sends a search-input click event to
 * AnalyticsTracker only when focus is gained. Both index branches run the same steps, so index
 * does not change the outcome.
 */
package app.search

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.focus.FocusState
import analytics.AnalyticsTracker
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import app.ui.ScopeRetainer

class FocusChangedListener(
    private val scope: RowScopeInstance,
    private val index: Int
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        when (index) {
            0 ->{
                ScopeRetainer.retain(scope)
                JsonLogger.log("SearchBasicTextFieldView ==> onFocusChanged focusState = ${focusState.isFocused}")
                if (focusState.isFocused){
                    AnalyticsTracker.track("content", "", ServiceUtils.instance, "click_search_page_input_box")
                }
            }
            else -> {
                ScopeRetainer.retain(scope)
                JsonLogger.log("SearchBasicTextFieldView ==> onFocusChanged focusState = ${focusState.isFocused}")
                if (focusState.isFocused){
                    AnalyticsTracker.track("content", "", ServiceUtils.instance, "click_search_page_input_box")
                }
            }
        }
    }
}
