/*
 * Waits 100 ms, then requests focus for the bound field and shows the soft keyboard. The keyboard
 * step is skipped when no controller is given.
 */
package channel.detail.view

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class FocusKeyboardAction(private val focusRequester: FocusRequester,private val keyboardController: SoftwareKeyboardController?) {
    suspend operator fun invoke() {
        delay(100)
        focusRequester.requestFocus()
        keyboardController?.show() // 显式显示键盘
    }
}
