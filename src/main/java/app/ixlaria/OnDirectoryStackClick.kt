package app.ixlaria

import app.core.base.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

/** 目录堆栈点击 */
data class OnDirectoryStackClick(val item: DirectoryStackViewItem) : CommonUtils(0)
