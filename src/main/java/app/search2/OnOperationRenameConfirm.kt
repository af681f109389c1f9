/*
 * Intent holding the new name given when a rename is confirmed.
 */
package app.search2

import app.util2.CommonUtils

data class OnOperationRenameConfirm(val rename: String) : CommonUtils()
