package app.web

// 更新标题的意图
data class UpdateTitle(val title: String)
