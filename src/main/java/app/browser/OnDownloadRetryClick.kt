package app.browser

import app.action.ApiHosts

// 下载重试点击事件类
data class OnDownloadRetryClick(val url: String) : ApiHosts()
