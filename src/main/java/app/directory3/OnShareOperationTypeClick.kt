package app.directory3

import com.cloud.sophon.android.android.models.views.ShareOperationItem

/**
* 点击分享中的权限列表
 */
data class OnShareOperationTypeClick(val type: ShareOperationItem) : SelectionEvent()
