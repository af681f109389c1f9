/*
 * Pairs each recycle bin choice with the string resource for its dialog title.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

enum class RecycleBinOperationType(val title: Int) {
    RECYCLE_BIN(R.string.recycle_bin_dialog_recycle_bin),
    PERMANENTLY_DELETE(R.string.recycle_bin_dialog_permanently_delete),
}
