/*
 * Holds saved text states and a current index, starting at -1 while empty.
 */
package com.cloud.sophon.android.android.models.views

data class TextEditHistory(
    val states: MutableList<String> = mutableListOf(),
    // 当前索引
    var currentIndex: Int = -1
)
