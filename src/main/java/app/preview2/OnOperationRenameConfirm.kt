/*
 * Holds the confirmed rename text, which is mutable and empty by default.
 */
package app.preview2

import app.nav.base.CommonUtils

data class OnOperationRenameConfirm(var rename: String = "") : CommonUtils()
