package app.directory3

import app.util2.CommonUtils

/**
 * Data class: equality and copy cover both shareId and sharePwd.
 */
data class UpdateShareIdAndSharePwd(
    val shareId: String,
    val sharePwd: String,
): CommonUtils()
