/*
 * Pairs a recognizer language type with label and detail resource IDs and a mutable selected flag.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.RecognizerLanguageType

data class RecognizerLanguageItem(
    val labelResId: Int,
    val detailResId: Int,
    val type: RecognizerLanguageType,
    var isSelect: Boolean = false
)
