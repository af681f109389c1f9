/*
 * Compose UI for a directory browser: a top bar with back, title, search and transfer controls,
 * grid and list cells for entries, a header that switches between the two layouts, a floating add
 * button and the full-screen entry point. listScreen collects the view model's UI state, picks a
 * title, builds pull-to-refresh state and wraps its callbacks in remembered NavEventAction objects
 * before handing them to screenLayout, which stacks topBar above the supplied content. Item cells
 * and the add button wrap their click callbacks in RunAction objects, remembered per callback
 * instance. DirectoryOperationScreen is drawn last in the same Box, so it layers over the whole
 * list.
 */
@file:JvmName("BrineVanListScreenKt")

package app.action2

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.pdf.ui.BackPressHandler
import app.ui.base.CustomCheckbox
import app.ui.base.ImageLoad
import app.ui.click.customClickable
import app.ui.modifier.ModifierHelpers
import app.directory3.DirectoryOperationScreen
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun topBar(
    title: String,
    onTransferButtonClick: () -> Unit,
    onSearchButtonClick: () -> Unit,
    color: Color = Color.White
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val activity = context as? ComponentActivity
    val direction = LocalLayoutDirection.current


    // Keyed on the activity, so the handler is rebuilt only when the host activity changes; the
    // safe cast yields null when the context is not a ComponentActivity, and that null is passed
    // through as is.
    val onBack = remember(activity) {
        BackPressHandler(activity, 4)
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .background(color),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The three boxes share the row by weights 1:2:1, so on a 360dp wide bar the title
            // gets 180dp and each side box 90dp, which keeps the title centred however many icons
            // sit on the right.
            Box(modifier = Modifier.fillMaxHeight().weight(1f)) {
                // fillMaxHeight with a 1:1 aspect ratio makes the back target a square as tall as
                // the 55dp row, while the arrow inside stays 18dp.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f)
                        .then(Modifier.customClickable { onBack.invoke() })
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_title_back),
                        contentDescription = stringResource(R.string.ic_title_back),
                        modifier = Modifier
                            .size(18.dp)
                            .align(Alignment.Center)
                            // Mirror the back arrow for right-to-left layouts.
                            .graphicsLayer(
                                rotationY = if (direction == LayoutDirection.Rtl) 180f else 0f
                            )
                    )
                }
            }
            Box(modifier = Modifier.fillMaxHeight().weight(2f)) {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge.copy(
                        colors.primaryTextColor,
                        fontSize = 17.sp
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                )
            }
            Box(
                modifier = Modifier.fillMaxHeight().weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Two 36dp buttons, the 10dp spacer and 10dp end padding need 92dp of width, laid
                // out from the end edge of the right-hand box.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                        .padding(end = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = onSearchButtonClick,
                        modifier = Modifier.size(36.dp)
                    ) {
                        SearchIconLambda()
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    IconButton(
                        onClick = onTransferButtonClick,
                        modifier = Modifier.size(36.dp)
                    ) {
                        TransferIconLambda()
                    }
                }
            }
        }
    }
}


@Composable
fun gridItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val colors = LocalAppColors.current
    // Keyed on the callback instance, so a caller passing a new lambda on each recomposition gets
    // a new RunAction each time.
    val onClick = remember(onItemClick){
        RunAction(1, onItemClick)
    }

    Box(
        modifier = Modifier
            .background(if (item.isHighlight) colors.highlightColor else colors.backgroundColor)
            .clickable { onClick.invoke() }
    ) {
        Column(
            modifier = ModifierHelpers.roundedCorners(
                Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                8
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Width-to-height ratio of 1.8444444, so a 166dp wide cell gets a 90dp tall thumbnail
            // area.
            Box(modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.8444444f)) {

                listItemImage(
                    Modifier.fillMaxSize(),
                    item = item,
                )
                // The play badge is drawn after the thumbnail in the same Box, so it sits centred
                // on top of it, and only for video entries.
                if (item.fileExtensionType == FileExtensionType.VIDEO) {
                    Image(
                        painter = painterResource(R.drawable.ic_video_play_in_list),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(25.dp),
                    )
                }

            }

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = item.fileName,
                style = MaterialTheme.typography.bodyMedium.copy(colors.primaryTextColor),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(4.dp))

            // updateTime is passed to Date as milliseconds since the epoch and formatted in the
            // default locale and time zone, so 0 renders as 01/01/1970 00:00 under UTC; any
            // exception from formatting shows an empty string instead of failing the cell.
            Text(
                text = try {SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(Date(
                    item.updateTime))
                } catch (e: Exception) {""},
                style = MaterialTheme.typography.bodySmall.copy(
                    colors.dateTextColor, fontSize = 10.sp
                )
            )

            Spacer(modifier = Modifier.height(4.dp))
        }

        // Drawn after the Column in the outer Box, so the 50dp checkbox overlays the top-right
        // corner of the thumbnail rather than taking layout space.
        CustomCheckbox(
            item.isSelected,
            onItemSelectedChange,
            Modifier
                .align(Alignment.TopEnd)
                .size(50.dp)
        )
    }
}

@Composable
fun listItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val colors = LocalAppColors.current
    // Same wrapping as the grid cell, but constructed with 0 instead of 1.
    val onClick = remember(onItemClick){
        RunAction(0, onItemClick)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (item.isHighlight) colors.highlightColor else colors.backgroundColor)
    ) {

        // clickable is chained after the modifier returned by itemPadding, so it applies to the
        // Row as itemPadding leaves it, and the 15 and 5.dp arguments are passed as they stand.
        Row(
            modifier = ModifierHelpers.itemPadding(
                15,
                Modifier.fillMaxWidth(),
                5.dp
            ).clickable { onClick.invoke() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {


            // A fixed 55dp square for the thumbnail; the video badge here is 20dp instead of the
            // grid's 25dp.
            Box(modifier = Modifier
                .size(55.dp)) {
                listItemImage(
                    Modifier.fillMaxSize(),
                    item = item,
                )
                if (item.fileExtensionType == FileExtensionType.VIDEO) {
                    Image(
                        painter = painterResource(R.drawable.ic_video_play_in_list),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(20.dp),
                    )
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            // Weight 1 gives the name and date all width left after the 55dp thumbnail, two 8dp
            // spacers and the 40dp checkbox, so long names ellipsize rather than pushing the
            // checkbox out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.fileName,
                    style = MaterialTheme.typography.bodyMedium.copy(colors.primaryTextColor),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = try {SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(Date(
                        item.updateTime))
                    } catch (e: Exception) {""},
                    style = MaterialTheme.typography.bodySmall.copy(
                        colors.dateTextColor, fontSize = 10.sp
                    )
                )
            }

            Spacer(modifier = Modifier.width(8.dp))
            CustomCheckbox(
                item.isSelected,
                onItemSelectedChange,
                Modifier
                    .size(40.dp),
            )
        }


    }
}


@Composable
fun listItemImage(
    modifier: Modifier,
    item: DirectoryListViewItem
) {
    // All thumbnail drawing is delegated to ImageLoad.showDirectoryItem, with the caller's
    // modifier passed second.
    ImageLoad.showDirectoryItem(
        item,
        modifier
    )
}


/**
 * Header row above the items: a fixed label on the left and a button on the right that asks the
 * view model to switch layouts.
 */
@Composable
fun listTypeHeader(
    viewModel: DirectoryListViewModel,
    type: MainDirectoryListType
) {
    val colors = LocalAppColors.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.all_files),
            style = MaterialTheme.typography.bodyMedium.copy(
                colors.headerTextColor, fontSize = 12.sp
            )
        )
        // A 36f size handed to ModifierHelpers.sized on a bare Modifier, used as the toggle
        // button's modifier.
        val modifier = ModifierHelpers.sized(
            sizeDp = 36f,
            modifier = Modifier,
        )

        // Sends the opposite of the current type: LIST becomes GRID, and any other value, GRID
        // included, becomes LIST.
        IconButton(
            onClick = {
                viewModel.handleIntent(
                    OnShowListTypeChange(if (type == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST)
                )
            },
            modifier = modifier
        ) {
            ViewToggleIcon(type)
        }
    }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun listScreen(viewModel: DirectoryListViewModel) {
    val colors = LocalAppColors.current
    // The State holder is kept apart from the delegated value so it can be passed on unread to
    // DirectoryListContent; reading uiState below makes listScreen recompose on every state
    // change.
    val uiStateHolder = viewModel.uiStateFlow.collectAsState()
    val uiState by uiStateHolder

    val isLoading = uiState.isLoading
    val onRefresh = remember(viewModel){
        NavEventAction(viewModel, 0)
    }
    // The refreshing flag follows uiState.isLoading, and a pull calls the remembered
    // NavEventAction built with 0.
    val pullRefreshState = rememberPullRefreshState(isLoading, { onRefresh.invoke() })


    val context = LocalContext.current

    // Root directory shows the localized root name; otherwise the current entry's fileName,
    // falling back to uiState.title when the stack is null or its fileName is null.
    val title = if (uiState.currentDirectoryStack?.isRootDirectory == true) {
        stringResource(R.string.root_directory_name)
    } else {
        uiState.currentDirectoryStack?.fileName ?: uiState.title
    }

    // Top padding comes from ModifierHelpers.topInsetPadding and bottom padding from the
    // navigation bar insets, so content clears both system areas.
    val modifier = Modifier.fillMaxSize()
        .padding(
            top =  ModifierHelpers.topInsetPadding(WindowInsets),
            bottom =  WindowInsets.navigationBars
                .asPaddingValues()
                .calculateBottomPadding()
        )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered inside the Box and keyed on the view model, so the same wrappers survive
        // recomposition until the view model changes.
        val onTransfer = remember(viewModel){
            NavEventAction(viewModel, 1)
        }
        val onSearch = remember(viewModel){
            NavEventAction(viewModel, 2)
        }

        screenLayout(
            title = title,
            onTransferButtonClick = { onTransfer.invoke() },
            onSearchButtonClick = { onSearch.invoke() },
            content = { DirectoryListContent(viewModel, uiStateHolder, pullRefreshState)() }
        )



        // Placed after screenLayout in the same Box, so anything it draws appears above the top
        // bar and list.
        DirectoryOperationScreen(viewModel)
    }

}


@Composable
fun floatAddButton(modifier: Modifier, onClick: () -> Unit) {
    // Padding of 16dp at the end and 50dp at the bottom is applied after the caller's modifier,
    // and the 50dp image is aligned to the bottom-end corner of the resulting Box.
    Box(
        modifier = modifier
            .padding(end = 16.dp, bottom = 50.dp)
    ) {

        // Keyed on the caller's callback, so a new lambda instance creates a new RunAction.
        val onAdd = remember(onClick) {
            RunAction(2, onClick)
        }

        Image(
            painter = painterResource(R.drawable.ic_float_add),
            contentDescription = null,
            modifier = ModifierHelpers.floatButtonStyle(0,
                Modifier
                    .size(50.dp)
                    .align(Alignment.BottomEnd)
            ).clickable { onAdd.invoke() }
        )
    }
}



@Composable
fun screenLayout(
    title: String,
    onTransferButtonClick: () -> Unit,
    onSearchButtonClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val colors = LocalAppColors.current
    // The Column paints the theme background behind everything, while topBar uses its own colour
    // argument.
    Column(
        modifier = Modifier.background(colors.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No colour is passed, so the bar takes its default white background rather than the
        // theme's backgroundColor.
        topBar(title, onTransferButtonClick, onSearchButtonClick)
        content()
    }
}
