/*
 * Carries a directory stack entry between Android components as a Parcelable. It is built from a
 * DirectoryStackViewItem, plus the share id, save-and-extract flag and intent list that the view
 * item does not hold.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirectoryStackIntentItem(
    var fileName : String,
    var directoryPath : String,
    var directoryId : String,
    var stackId : String,
    var isRootDirectory : Boolean,
    var shareId : String,
    var compressFileId : String,
    var isSaveAndExtract : Boolean,
    var intentList : List<RentaFenIntentItem>
) : Parcelable {
    companion object {
        /**
         * Copies fileName, directoryPath, directoryId, stackId, isRootDirectory and compressFileId
         * from the view item; shareId, isSaveAndExtract and intentList come from the caller
         * unchanged.
         */
        fun fromDirectoryStackViewItem(
            item : DirectoryStackViewItem,
            shareId : String,
            isSaveAndExtract : Boolean,
            intentList : List<RentaFenIntentItem>
        ) : DirectoryStackIntentItem {
            return DirectoryStackIntentItem(
                item.fileName,
                item.directoryPath,
                item.directoryId,
                item.stackId,
                item.isRootDirectory,
                shareId,
                item.compressFileId,
                isSaveAndExtract,
                intentList
            )
        }
    }
}
