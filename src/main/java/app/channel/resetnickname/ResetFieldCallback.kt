/*
 * Wraps a field callback so each incoming value is logged before it is passed on. The type field
 * chooses how the value is read: 0 as nickname text, 1 as a focus change, and any other number as
 * description text.
 */
package app.channel.resetnickname

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.focus.FocusState
import analytics.AnalyticsTracker
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

/**
 * type must match what the field sends: a non-String value under type 0 or other types, or a
 * non-FocusState under type 1, makes the cast throw.
 */
class ResetFieldCallback(private val scope: RowScope, private val callback: Function1<Any?, Unit>, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {

        when(type){
            0->{
                val text = value as String
                ServiceUtils.toLogTag(scope)
                JsonLogger.logVerbose(message="ResetNicknameValue Screen --> $text,Length --> ${text.length}")
                callback(text)
            }
            1->{
                val focusState = value as FocusState
                ServiceUtils.toLogTag(scope)
                JsonLogger.logVerbose(message="SearchBasicTextFieldView ==> onFocusChanged focusState = ${focusState.isFocused}")

                // Only gaining focus logs the analytics event, and the callback then receives the
                // isFocused Boolean rather than the FocusState.
                if(focusState.isFocused) {
                  AnalyticsTracker.logEvent("click_search_page_input_box", mapOf("content" to ""))
                }
                callback(focusState.isFocused)
            }
            else->{
                val text = value as String
                ServiceUtils.toLogTag(scope)
                JsonLogger.logVerbose(message="ResetDescriptionValue Screen --> $text,Length --> ${text.length}")
                callback(text)

            }
        }
    }
}
