package app.channel.detail

import com.cloud.sophon.android.android.models.enums.DirectoryOperationType

/**
 * Carries the operation type together with the selected items it acts on.
 */
internal data class OnOperationClick(
    val type: DirectoryOperationType,
    val selectList: List<DirectoryDataItem>
) : MiscUtils()
