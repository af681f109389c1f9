package app.directory3


/**
 * 导航到浏览器事件
 */
data class NavigationToBrowser(val link: String) : SelectionEvent()
