/*
 * Carries a web page address, a page type and a title given either as text or as a string resource
 * id.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties.
 */
@Parcelize
data class H5IntentItem(
    var title: String = "",
    @param:StringRes
    val titleRes: Int = 0,
    /**
     * 要访问的网址
     */
    val url: String = "",
    /**
     * 页面类型
     */
    val type: Int = 0
) : Parcelable
