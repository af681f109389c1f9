package app.directory3

import app.util2.CommonUtils

/**
 * Carries the password confirmed in the compress password dialog.
 */
data class OnOperationSetCompressPasswordDialogConfirm(val value: String) : CommonUtils()
