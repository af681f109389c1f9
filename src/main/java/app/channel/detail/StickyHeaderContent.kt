/*
 * Holds one composable lambda, run in a lazy list item scope, that draws a white SpacerChannel 200
 * dp tall.
 */
package app.channel.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.channel3.SpacerChannel

internal object StickyHeaderContent {
    /**
     * As a val on an object, this is a single lambda instance shared by every caller.
     */
    val `instance`: @Composable LazyItemScope.() -> Unit = {
        SpacerChannel(
            modifier = Modifier
                .height(200.dp)
                .background(Color.White),
        )
    }
}
