/*
 * Provides the default page placeholder: a Box that fills all available space, with a light gray
 * progress indicator centered in it.
 */
package app.ui.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 默认的占位区域：铺满并居中显示浅灰色的加载指示器
 */
val LoadingIndicator: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {
        // No progress value is passed, so the indicator spins indefinitely.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = Color.LightGray
        )
    }
}
