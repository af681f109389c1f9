/*
 * Selection event carrying a share id and its share password.
 */
package app.directory3


data class UpdateShareIdAndSharePwd(
    val shareId: String,
    val sharePwd: String,
): SelectionEvent()
