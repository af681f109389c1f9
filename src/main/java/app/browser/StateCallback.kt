/*
 * Dispatches on kind to one of ten branches, each casting the incoming value to a fixed type and
 * usually storing it, or a trimmed copy, in state before returning Unit. Kind 0 instead returns
 * the WebView already held in state, and kind 7 creates an ImageView, stores it and returns it. A
 * value of the wrong type for its kind throws ClassCastException.
 */
package app.browser

import android.content.Context
import android.webkit.WebView
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.NoWhenBranchMatchedException
import kotlin.text.take

class StateCallback(
    val state: MutableState<*>,
    val kind: Int
) : (Any?) -> Any {

    // kind: 选择要执行的回调分支
    // state: 目标状态变量
    public override fun invoke(value: Any?): Any {
        return when (kind) {
            // Returns the WebView already in state; if the state holds null, the !! throws
            // NullPointerException.
            0 -> {
                val context = value as Context
                (state as MutableState<WebView?>).value!!
            }

            1 -> {
                val textFieldValue = value as TextFieldValue
                // Keeps at most the first 30 characters: a 45-character text is cut to 30, while
                // one of 30 or fewer passes through unchanged.
                val processedText = textFieldValue.copy(
                    text = if (textFieldValue.text.length > 30) {
                        textFieldValue.text.take(30)
                    } else textFieldValue.text
                )
                (state as MutableState<TextFieldValue>).value = processedText
                Unit
            }

            2 -> {
                val stringValue = value as String
                (state as MutableState<String>).value = stringValue
                Unit
            }

            3 -> {
                // Maps by enum ordinal only: 0 sets true, 1 sets false, 2 and 3 leave the state as
                // it is, and any higher ordinal throws.
                when ((value as Enum<*>).ordinal) {
                    0 -> (state as MutableState<Boolean?>).value = true
                    1 -> (state as MutableState<Boolean?>).value = false
                    2, 3 -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            4 -> {
                val textFieldValue = value as TextFieldValue
                (state as MutableState<TextFieldValue?>).value = textFieldValue
                Unit
            }

            5 -> {
                val textFieldValue = value as TextFieldValue
                // Applies the same 30-character cap as kind 1.
                val processedText = textFieldValue.copy(
                    text = if (textFieldValue.text.length > 30) {
                        textFieldValue.text.take(30)
                    } else textFieldValue.text
                )
                (state as MutableState<TextFieldValue>).value = processedText
                Unit
            }

            6 -> {
                val textFieldValue = value as TextFieldValue
                (state as MutableState<TextFieldValue>).value = textFieldValue
                Unit
            }

            7 -> {
                val context = value as Context
                // FIT_XY stretches the image to fill the view's bounds, ignoring its aspect ratio;
                // the new view is both stored and returned.
                val imageView = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                }
                (state as MutableState<ImageView?>).value = imageView
                imageView
            }

            8 -> {
                val layoutResult = value as TextLayoutResult
                (state as MutableState<TextLayoutResult?>).value = layoutResult
                Unit
            }

            else -> {
                // Any kind not listed above, including negative ones, stores the value as a
                // String.
                val stringValue = value as String
                (state as MutableState<String?>).value = stringValue
                Unit
            }
        }
    }
}
