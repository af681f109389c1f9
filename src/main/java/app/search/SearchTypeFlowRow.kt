/*
 * Shows search types as chips that wrap onto new rows, with at most four chips per row. No
 * selection state is kept here. Each chip reads `isSelected` from its `SearchTypeData`. A tap
 * reports the item and the opposite of its current selection, and a long press reports the item's
 * index. The caller must rebuild `searchTypeList` with updated data before a tap shows any change.
 */
package app.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.SearchTypeData

/**
 * Chips sit 10dp apart within a row, and rows sit 20dp apart. A fifth item starts a new row even
 * when there is room left.
 */
@kotlin.OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun SearchTypeFlowRow(
    searchTypeList: List<SearchTypeData>,
    onItemClick: (SearchTypeData, Boolean) -> Unit,
    onItemLongClick: (Int) -> Unit
) {
    val colors = CompositionLocals.current

    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.k), //背景的颜色 默认的底色背景
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        maxItemsInEachRow = 4
    ) {
        // The index given to `onItemLongClick` is the item's position in `searchTypeList`, so it
        // stays valid only while the list order is unchanged.
        searchTypeList.forEachIndexed { index, data ->
            val isSelected = data.isSelected
            // The background colour and the text colour both follow `isSelected`. A selected chip
            // changes both together.
            SearchTypeIconItem(
                modifier = Modifier
                    .background(
                        color = if (isSelected) colors.i else colors.B,
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(8.dp)
                    .combinedClickable(
                        onLongClick = {
                            onItemLongClick.invoke(index)
                        },
                        onClick = {
                            onItemClick.invoke(data, !data.isSelected)
                        }
                    ),
                searchType = data
            )
        }
    }
}

/**
 * Draws one chip's content in a horizontally centred row.
 */
@Composable
fun SearchTypeIconItem(
    modifier: Modifier,
    isShowIcon: Boolean = true,
    searchType: SearchTypeData
) {
    val colors = CompositionLocals.current

    val iconId = searchType.icon
    val isSelected = searchType.isSelected
    val text = searchType.type
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `SearchTypeFlowRow` never passes this flag, so its chips always show the type icon.
        if (isShowIcon) {
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = "SearchType",
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified // 显示原始颜色
            )
            // The gap is added only with the icon, so a chip without an icon starts directly with
            // its text.
            Spacer(modifier = Modifier.width(5.dp))
        }
        val typeTextColor = if (isSelected) {
            colors.v
        } else {
            colors.r
        }
        // Weight 330 falls between Light (300) and Normal (400).
        val textStyle = TextStyle(
            color = typeTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(330)
        )
        Text(
            modifier = Modifier
                .wrapContentSize()
                .alignByBaseline(),
            text = text,
            style = textStyle,
        )
        // The trailing delete icon slides in when the item becomes selected and animates out when
        // it is deselected. This changes the chip's width, so chips in the FlowRow may reflow to
        // other rows.
        AnimatedVisibility(isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.icon_search_flow_del),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 5.dp),
                tint = Color.Unspecified
            )
        }
    }
}
