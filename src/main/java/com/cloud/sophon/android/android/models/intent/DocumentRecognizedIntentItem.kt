/*
 * Parcelable payload holding a file name and the text recognized per image, which it converts into
 * a list of view items for display.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.enums.DocumentRecognizedViewType
import com.cloud.sophon.android.android.models.views.DocumentRecognizedViewItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentRecognizedIntentItem(
    var fileName: String,
    var children: List<DocumentRecognizedIntentItemChild>,
) : Parcelable {
    fun toDocumentRecognizedViewItemList() : List<DocumentRecognizedViewItem> {
        // Keeps child order and drops fileName; every resulting item gets NORMAL, so two children
        // yield two NORMAL view items.
        return children.map {
            DocumentRecognizedViewItem(
                it.imagePath,
                it.recognizedText,
                DocumentRecognizedViewType.NORMAL
            )
        }
    }
}
