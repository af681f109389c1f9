/*
 * Intent that pairs a directory operation type with an untyped list of selected items.
 */
package app.search2

import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import app.util2.CommonUtils

data class OnOperationClick(val type: DirectoryOperationType, val selectList: List<Any?>) : CommonUtils()
