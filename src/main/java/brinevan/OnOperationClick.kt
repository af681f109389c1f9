/*
 * Data class pairing a DirectoryOperationType with selectList, compared by both, extending
 * AppUtils.
 */
package brinevan

import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import app.ui.compose.AppUtils

data class OnOperationClick(val type: DirectoryOperationType, val selectList: List<Any>) :
    AppUtils()
