package app.ixlaria

import app.core.base.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/** 目录列表项点击 */
data class OnItemClick(val item: DirectoryListViewItem) : CommonUtils(0)
