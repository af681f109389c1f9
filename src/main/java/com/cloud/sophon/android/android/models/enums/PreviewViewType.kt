/*
 * Names the display states of a preview screen.
 */
package com.cloud.sophon.android.android.models.enums

enum class PreviewViewType {
    LOADING,
    FINISH,
    EMPTY,
    ERROR,
    NORMAL,
}
