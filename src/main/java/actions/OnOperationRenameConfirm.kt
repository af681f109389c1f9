/*
 * Intent carrying the confirmed new name, which handleIntent passes to renameFile.
 */
package actions

import app.util.AppUtils

data class OnOperationRenameConfirm(var rename: String) : AppUtils()
