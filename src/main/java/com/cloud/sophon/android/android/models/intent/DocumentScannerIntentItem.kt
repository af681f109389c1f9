/*
 * Carries scanner image paths, file name and origin type between screens as one Parcelable.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentScannerIntentItem(
    var fileName: String = "",
    var imagePathList: List<String>,
    var fromType: DocumentScannerFromType,
    // 即将跳转的页面  传递跳转过去所需要的所有数据
    var previewListIntentItem: PreviewListIntentItem? = null
) : Parcelable
