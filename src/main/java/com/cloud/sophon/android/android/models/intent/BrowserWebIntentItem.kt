/*
 * Parcelable browser entry holding an optional id, url and BrowserIntentType, a required title,
 * and a tab number with its TabModel.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.models.enums.TabModel
import kotlinx.parcelize.Parcelize

/**
 * Only title is required: BrowserWebIntentItem(title = "x") gets tabNumber 0, tabModel PUBLIC and
 * null for the rest.
 */
@Parcelize
data class BrowserWebIntentItem(
    val stringId: String? = null,
    val title: String,
    var url: String? = null,
    val type : BrowserIntentType? = null,
    val tabNumber: Int = 0,
    val tabModel: TabModel = TabModel.PUBLIC,
) : Parcelable
