/*
 * Parcelable pair of a starting page, which defaults to Remote, and a clicked PDF menu type,
 * carried in an Intent.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.LorbeRaPageType
import kotlinx.parcelize.Parcelize

@Parcelize
data class LorbeRaIntentItem(
    var initPage: LorbeRaPageType = LorbeRaPageType.Remote,
    var clickMenuType: PDFMenuType
) : Parcelable
