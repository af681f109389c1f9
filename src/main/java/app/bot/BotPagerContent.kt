/*
 * Shows one pager page as a card 238dp tall with a 15dp inset on each side, holding a classic
 * Android view made by AndroidViewFactory for that page index.
 */
package app.bot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

object BotPagerContent {

    @Composable
    internal operator fun PagerScope.invoke(page: Int) {
        Box(
            Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .height(238.dp)
                .ClipRoundedCorners(22),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory is remembered under the page key, so recomposing the same page reuses
            // the same factory object and a new one is built only when the page index changes.
            AndroidView(
                factory = remember(page) { AndroidViewFactory(page, 3) },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
