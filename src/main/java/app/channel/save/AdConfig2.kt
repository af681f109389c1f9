package app.channel.save

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel3.SpacerChannel

// LazyColumn item 中使用的 100dp 间隔
val AdConfig2: @Composable LazyItemScope.() -> Unit = {
    SpacerChannel(Modifier.height(100.dp))
}
