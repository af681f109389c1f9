/*
 * Parcelable holder of a single flag, which is false by default.
 */
package com.cloud.sophon.android.android.models.views

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentFileIntentItem(
    // 是否展示隐藏标记
    var isShowHide: Boolean = false
) : Parcelable
