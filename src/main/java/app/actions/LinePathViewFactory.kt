/*
 * Builds a LinePathView for a given Context, wires its callbacks to Compose state, and applies
 * background, pen colour and stroke width. Colour and width are read once, when the view is built.
 * The new view is also stored in viewState so other code can reach it.
 */
package app.actions

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.browser.StateCallback
import com.cloud.sophon.android.android.activities.pdf.eSignPDF.view.LinePathView
import search2.SearchTypeLambda

class LinePathViewFactory(
    val clearRequest: MutableState<Boolean>,
    val pathState: MutableState<Any?>,
    val commitState: MutableState<Any?>,
    val backgroundColor: Color,
    val penColorState: MutableState<Color>,
    val paintWidthState: MutableIntState,
    val viewState: MutableState<LinePathView?>
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // Throws ClassCastException if the argument is not a Context.
        val context = p1 as Context

        val linePathView = LinePathView(
            context,
            StateCallback(clearRequest, 3),
            SearchTypeLambda(2, pathState, commitState)
        ).apply {
            setBackgroundColor(backgroundColor.toArgb())
            setPenColor(penColorState.value.toArgb())
            setPaintWidth(paintWidthState.intValue)
        }

        // Written before returning, so the state holds the view as soon as the factory finishes.
        viewState.value = linePathView
        return linePathView
    }
}
