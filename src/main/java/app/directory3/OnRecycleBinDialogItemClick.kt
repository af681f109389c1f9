/*
 * Selection event that carries which recycle-bin operation type was clicked.
 */
package app.directory3

import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType

data class OnRecycleBinDialogItemClick(val type: RecycleBinOperationType) : SelectionEvent()
