/*
 * Acts as a composable decoration box for a search text field. It shows the current text and wraps
 * the inner field, and its clear action empties the shared text state and then calls onClear.
 */
package app.browser.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

internal class SearchFieldDecorator(
    private val textState: MutableState<TextFieldValue>,
    private val onClear: () -> Unit,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        SearchInputDecorationBox(
            modifier = Modifier.fillMaxSize(),
            value = textState.value.text,
            onClear = remember(onClear) { { textState.value = TextFieldValue(""); onClear() } },
            innerTextField = innerTextField,
        )
    }
}
