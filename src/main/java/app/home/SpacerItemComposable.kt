package app.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object  SpacerItemComposable {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Fixed 30dp vertical gap, emitted as its own lazy list item.
        Spacer(modifier = Modifier.height(30.dp))
    }
}
