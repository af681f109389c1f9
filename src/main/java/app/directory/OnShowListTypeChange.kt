/*
 * Intent carrying a new list type, which handleIntent saves through a coroutine task.
 */
package app.directory

import app.nav.base.CommonUtils
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class OnShowListTypeChange(val listType: MainDirectoryListType) : CommonUtils()
