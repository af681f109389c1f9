package app.web

// 1. UI 显示的数据状态
data class WebViewModel(val isLoading: Boolean = false, val url: String, val title: String)
