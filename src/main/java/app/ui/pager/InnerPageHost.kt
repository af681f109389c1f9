package app.ui.pager

import androidx.compose.runtime.Composable

/**
 * ImagePager 中的内部页面容器：默认直接显示内部页面
 */
val InnerPageHost: @Composable (Int, @Composable () -> Unit) -> Unit = { _, innerPage ->
    innerPage()
}
