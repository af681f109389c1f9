package app.directory3

import app.util2.CommonUtils

/**
 * Carries the confirmed rename value; a CommonUtils subtype, not a NavigationEvent.
 */
data class OnOperationRenameConfirm(val value: String) : CommonUtils()
