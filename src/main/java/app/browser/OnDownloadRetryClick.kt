package app.browser

import app.intent.ApiHosts

// 下载重试点击事件类
data class OnDownloadRetryClick(val url: String) : ApiHosts()
