/*
 * Consumes tap gestures with an empty handler, so a tap does nothing.
 */
package app.media.config

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// 拦截点击手势，单击时不做任何处理
suspend fun PointerInputScope.tapGestures() {
    detectTapGestures(
        onTap = {},
    )

}
