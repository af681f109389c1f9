/*
 * Immutable model for one grid cell of a PDFMenuType menu, drawn over a background color list.
 */
package com.cloud.sophon.android.android.models.intent

import androidx.compose.ui.graphics.Color
import com.cloud.sophon.android.android.models.enums.PDFMenuType

/**
 * Defaults leave a cell visible, unused and plain white.
 */
data class GridItemData(
    val gridId: Int = 0,
    val title: Int,
    val iconRes: Int,
    val gridType: PDFMenuType,
    val isShow: Boolean = true,
    val isUsed: Boolean = false,
    val bgColors: List<Color> = listOf(
        Color.White        // 主色：纯白 (#FFFFFF)
    )
)
