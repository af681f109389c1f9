/*
 * Holds a list of string states with a current index, starting empty at -1.
 */
package com.cloud.sophon.android.android.models.views

data class ImageEditHistory(
    val states: MutableList<String> = mutableListOf(),
    var currentIndex: Int = -1,
)
