/*
 * Renders the browser tab switcher screen from a view model's state. BrowserTabScreen collects the
 * state flow, picks the public or private list by the current mode and hands data and callbacks to
 * the stateless BrowserTabView. That view stacks three parts: a mode switcher at the top, then
 * either a two-column grid of tab cards or an empty-state page in the middle, then a bottom action
 * bar. User actions leave as callbacks. Mode and tab events go through BrowserTabActionAdapter
 * instances, and the three bottom buttons send intents through viewModel.handleIntent.
 */
package app.browsertab

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.ui.modifier.roundedClip
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.BrowserTabItem
import com.cloud.sophon.android.models.enums.TabModel
import app.ui.base.ImageLoad
import app.ui.base.FullScreenLoading

/**
 * Three buttons are spread across the full width by SpaceBetween. Only the left button depends on
 * tabCount: with more than one tab it is enabled, red and bold. With 0 or 1 tab it is disabled,
 * drawn at 40% alpha and uses normal weight. The center and right buttons are always enabled.
 */
@Composable
fun BrowserTabBottomBar(
    tabCount: Int,
    onLeftClick: () -> Unit,
    onCenterClick: () -> Unit,
    onRightClick: () -> Unit
) {
    // BrowserTabView passes the size of the list currently shown, so a single tab gives false and
    // disables the left button.
    val isActive = tabCount > 1
    val colors = LocalAppColors.current
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(
            onClick = onLeftClick,
            enabled = isActive,
            content = {
                Text(
                    text = "Delete All",
                    color = if (isActive) Color.Red else Color.Red.copy(alpha = 0.4f),
                    fontWeight = if (isActive) FontWeight.Bold else FontWeight.Normal
                )
            }
        )

        IconButton(onClick = onCenterClick) {
            Text(text = "New tab", color = Color.White)
        }

        TextButton(
            onClick = onRightClick,
            content = {
                Text(
                    text = "Done",
                    color = colors.selectedTabColor,
                    fontWeight = FontWeight.Bold
                )
            }
        )
    }
}

/**
 * Lays out tabs in two fixed columns with 16dp spacing and padding. An empty list renders an empty
 * grid.
 */
@Composable
fun BrowserTabGrid(
    list: List<BrowserTabItem>,
    onTabClick: (BrowserTabItem) -> Unit,
    onTabClose: (BrowserTabItem) -> Unit
) {
    // Computed once for the whole list, so close icons appear on every card when there are at
    // least two tabs and on none when only one tab exists.
    val isMulti = list.size > 1

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            items(list.size) { index ->
                val item = list[index]
                // Each card's lambdas capture their own item, so the parent callbacks receive the
                // BrowserTabItem rather than a grid index.
                TabGridItem(
                    item = item,
                    showClose = isMulti,
                    onTabClick = { onTabClick(item) },
                    onTabClose = { onTabClose(item) }
                )
            }
        }
    )
}

/**
 * Draws two side-by-side pills for PUBLIC and PRIVATE. The pill matching the current model gets
 * selectedTabColor and the "selected" drawable, and the other gets unselectedTabColor and the
 * "usual" drawable. Each pill always reports its own fixed mode, so tapping the already active
 * pill reports that mode again.
 */
@Composable
fun BrowserTabModeSwitcher(
    tabCount: Int,
    model: TabModel,
    onModeSelected: (TabModel) -> Unit
) {
    // The union takes the larger inset on each side of the status bars and display cutout, so the
    // row stays below whichever of the two is taller.
    val topPadding = WindowInsets.statusBars.union(WindowInsets.displayCutout)
    val colors = LocalAppColors.current

    val isPublic = model == TabModel.PUBLIC

    val iconRes = if (isPublic) {
        R.drawable.icon_browser_tab_public_selected
    } else {
        R.drawable.icon_browser_tab_public_usual
    }

    val bgColor = if (isPublic) colors.selectedTabColor else colors.unselectedTabColor
    // The count text swaps colors against the background. On the selected public pill it uses
    // tabTextColor, and otherwise it uses selectedTabColor.
    val tabTextColor = if (isPublic) colors.tabTextColor else colors.selectedTabColor

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .padding(topPadding.asPaddingValues()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The clip comes before the background, so the fill is rounded. Because clickable comes
        // after the padding, taps land only on the inner content area and not on the 20dp by 6dp
        // padding ring.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(bgColor)
                .padding(horizontal = 20.dp, vertical = 6.dp)
                .clickable { onModeSelected(TabModel.PUBLIC) },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "Public Mode",
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            // The Box centers both children, so the count is drawn on top of the public icon
            // instead of beside it.
            Text(
                text = tabCount.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = tabTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The colors are the reverse of the public pill's, chosen inline.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(if (isPublic) colors.unselectedTabColor else colors.selectedTabColor)
                .padding(horizontal = 20.dp, vertical = 6.dp)
                .clickable { onModeSelected(TabModel.PRIVATE) },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(if (isPublic) R.drawable.icon_browser_tab_private_usual else R.drawable.icon_browser_tab_private_selected),
                contentDescription = "Private Mode",
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
fun BrowserTabScreen(viewModel: BrowserTabViewModel) {
    val state by viewModel.state.collectAsState()
    // This always counts the public list, even in private mode, because it feeds the number on the
    // public pill. The bottom bar instead receives the size of the list being shown.
    val tabCount = state.publicModeList.size
    val currentTab = state.currentMode
    // This when expression compiles without an else branch, so TabModel has only these two values.
    // A new value would have to be handled here.
    val list = when (currentTab) {
        TabModel.PRIVATE -> state.privateModeList
        TabModel.PUBLIC -> state.publicModeList
    }

    Box(modifier = Modifier.fillMaxSize()) {
        BrowserTabView(
            modifier = Modifier.fillMaxSize(),
            tabCount = tabCount,
            model = currentTab,
            list = list,
            onModeSelected = BrowserTabActionAdapter(viewModel, 0),
            onTabClick = BrowserTabActionAdapter(viewModel, 1),
            onTabClose = BrowserTabActionAdapter(viewModel, 2),
            onLeftClick = { viewModel.handleIntent(ActionOpenSearch) },
            onCenterClick = { viewModel.handleIntent(SendCodeIntent) },
            onRightClick = { viewModel.handleIntent(ShareDialogContent) }
        )

        // It is drawn last inside the Box, so it layers above the tab view. Here it is always
        // called with false.
        FullScreenLoading(false)
    }
}

/**
 * Holds no state of its own: everything it draws and every event it emits comes through its
 * parameters.
 */
@Composable
fun BrowserTabView(
    modifier: Modifier,
    tabCount: Int,
    model: TabModel,
    list: List<BrowserTabItem>,
    onModeSelected: (TabModel) -> Unit,
    onTabClick: (BrowserTabItem) -> Unit,
    onTabClose: (BrowserTabItem) -> Unit,
    onLeftClick: () -> Unit,
    onCenterClick: () -> Unit,
    onRightClick: () -> Unit
) {
    val colors = LocalAppColors.current

    Box(
        modifier = modifier.fillMaxSize().background(colors.screenBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrowserTabModeSwitcher(
                tabCount        = tabCount,
                model           = model,
                onModeSelected  = onModeSelected
            )

            // The weight gives the middle area whatever height remains after the switcher and
            // bottom bar. This keeps the bar pinned to the bottom of the screen.
            Box(modifier = Modifier.weight(1f)) {
                // Only an empty private list shows the empty-state page. An empty public list
                // falls through to an empty grid.
                if (model == TabModel.PRIVATE && list.isEmpty()) {
                    PrivateNoDataPage()
                } else {
                    BrowserTabGrid(
                        list        = list,
                        onTabClick  = onTabClick,
                        onTabClose  = onTabClose
                    )
                }
            }

            // It receives list.size rather than tabCount, so the left button's enabled state
            // follows the mode currently shown.
            BrowserTabBottomBar(
                tabCount        = list.size,
                onLeftClick     = onLeftClick,
                onCenterClick   = onCenterClick,
                onRightClick    = onRightClick
            )
        }
    }
}

/**
 * An empty-state page for private mode whose contents are centered vertically and horizontally
 * with 24dp side padding. The icon keeps its own colors because the tint is Unspecified.
 */
@Composable
fun PrivateNoDataPage(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter     = painterResource(R.drawable.icon_browser_private),
            contentDescription = null,
            modifier    = Modifier.size(120.dp),
            tint        = Color.Unspecified
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text("Privacy Mode", color = Color.White, fontSize = 20.sp)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text    = "Other users will not be able to see your browsing and search history...",
            color   = Color.LightGray,
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text    = "ORBIT does not save:\n\n• Your browsing history\n• Cookies and website data\n• Information filled in forms",
            color   = Color.LightGray,
            fontSize = 14.sp
        )
    }
}

/**
 * Draws one tab card. The aspect ratio of 0.7 sets height to width divided by 0.7, so a card 140dp
 * wide is 200dp tall. A selected item gets a 2dp border in selectedItemColor. Others get a
 * transparent border of the same width, so the border never changes the card's size.
 */
@Composable
fun TabGridItem(
    item: BrowserTabItem,
    showClose: Boolean,
    onTabClick: () -> Unit,
    onTabClose: () -> Unit
) {
    val colors = LocalAppColors.current
    val borderColor = if (item.isSelected) colors.selectedItemColor else Color.Transparent

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.7f)
            .roundedClip(8f)
            .border(2.dp, borderColor, RoundedCornerShape(8.dp))
            .background(colors.cardColor)
            .clickable(onClick = onTabClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier            = Modifier.fillMaxWidth().background(colors.cardColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment   = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(4.dp))
            // The favicon is loaded from item.favicon at 20dp, with item.iconRes passed alongside
            // it.
            ImageLoad.showLocalImage(
                item.favicon, null, Modifier.size(20.dp),
                0, 0, item.iconRes, null
            )

            // The weight lets the title take all remaining row width. A long title is cut to one
            // ellipsized line, which keeps the close icon at the row's end.
            Text(
                text        = item.title,
                modifier    = Modifier.weight(1f).padding(4.dp),
                color       = colors.tabTextColor,
                fontSize    = 14.sp,
                overflow    = TextOverflow.Ellipsis,
                maxLines    = 1
            )

            if (showClose) {
                // This icon's clickable sits inside the card's clickable and handles taps on
                // itself, so tapping it calls onTabClose and not onTabClick. Its 4dp padding comes
                // before the clickable and is not part of the tap target.
                Icon(
                    painter             = painterResource(R.drawable.icon_browser_tab_list_del),
                    contentDescription  = "Delete",
                    modifier            = Modifier.padding(4.dp).size(20.dp).clickable(onClick = onTabClose),
                    tint                = Color.Unspecified
                )
            }
        }

        // The weight makes the screenshot fill all card height left below the header row.
        ImageLoad.showLocalImage(
            item.screenShot, null, Modifier.weight(1f),
            0, 0, item.iconRes, null
        )
    }
}
