package app.webview

import com.cloud.sophon.android.android.models.enums.ToastIconType

// 模式：带图标的资源 ID
data class ResourceIdWithIcon(val resId: Int, val iconType: ToastIconType) : FeedbackMessage()
