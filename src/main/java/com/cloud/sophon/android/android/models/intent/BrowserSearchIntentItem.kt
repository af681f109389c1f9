/*
 * Parcelable request carrying an optional title and url, a BrowserIntentType and a TabModel.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.models.enums.TabModel
import kotlinx.parcelize.Parcelize

/**
 * type is the only required argument; tabModel falls back to TabModel.PUBLIC, and url alone is
 * var.
 */
@Parcelize
data class BrowserSearchIntentItem(
    val title: String? = null,
    var url: String? = null,
    val type : BrowserIntentType,
    val tabModel: TabModel = TabModel.PUBLIC,
) : Parcelable
