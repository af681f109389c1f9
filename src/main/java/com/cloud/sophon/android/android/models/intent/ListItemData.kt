/*
 * Groups a titled, icon-marked list section with its grid cells.
 */
package com.cloud.sophon.android.android.models.intent

data class ListItemData(
    val listId: Int = 0,
    val title: Int,
    val iconRes: Int,
    val gridList: List<GridItemData>
)
