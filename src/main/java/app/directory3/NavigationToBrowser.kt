package app.directory3

import app.util2.SelectionEvent

/**
 * 导航到浏览器事件
 */
data class NavigationToBrowser(val link: String) : SelectionEvent()
