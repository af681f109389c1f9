package app.directory3

import kotlin.Pair

/**
 * 跳转到 H5 页面的导航事件, 携带 pair 参数.
 */
data class NavigateToH5Event(
    val pair: Pair<Int, String>
) : NavigationEvent()
