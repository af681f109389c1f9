package app.webview

import com.cloud.sophon.android.models.base.BaseResult

// 模式：封装操作结果
data class Result(val result: BaseResult<*>) : FeedbackMessage()
