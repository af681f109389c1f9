/*
 * Holds the transfer manager screen state: the loading flag, the starting page, the pages offered
 * and whether the share-enjoy dialog shows.
 */
package app.transfer

import com.cloud.sophon.android.android.models.intent.TransferPageType

data class TransferManagerModel(
    val isLoading: Boolean,
    val initPage: TransferPageType,
    val availablePages: List<*>,
    val isShowShareEnjoyDialog: Boolean,
)
