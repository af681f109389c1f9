package app.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The home list's footer item under the name ScreenLambda gives it. */
typealias ConversationFooter = SpacerItemComposable

object  SpacerItemComposable {
    /** The footer as a lazy list item's content. */
    val content: @Composable LazyItemScope.() -> Unit = { invoke() }

    @Composable
    operator fun LazyItemScope.invoke() {
        // Fixed 30dp vertical gap, emitted as its own lazy list item.
        Spacer(modifier = Modifier.height(30.dp))
    }
}
