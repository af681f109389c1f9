/*
 * Intent holding the name given when folder creation is confirmed.
 */
package app.search2

import app.util2.CommonUtils

data class OnOperationCreateFolderConfirm(val name: String) : CommonUtils()
