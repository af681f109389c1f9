/*
 * Draws a file-directory tab: a title bar, a row with a list/grid toggle, a pull-to-refresh list
 * of entries, an error overlay, a share-promote dialog and an intro tooltip. Every composable here
 * reads the same `viewModel.stateFlow`. User actions never change local state. Each one wraps its
 * data in an intent object passed to `viewModel.handleIntent`, or calls `reload` for a refresh or
 * an error retry. The screen then redraws when the view model emits a new state. The row and grid
 * entries show the same parts (thumbnail, name, size·date line, checkbox) in different layouts.
 */
package app.directory

import analytics.AnalyticsTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner

import app.theme.LocalAppColors as LocalAppColorTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import app.channel.dialog.ShareSharePromoteDialog
import app.channel.dialog.IntroTooltip
import app.nav.base.CommonUtils
import app.ui.base.CustomCheckbox
import android.content.Intent
import app.directory3.ShowSubscription
import com.cloud.sophon.android.android.activities.search.SearchActivity
import app.main.MainViewModel
import app.ui.base.ImageLoad
import app.ui.base.showErrorState
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import app.membership.dialog.showCountdownBadge
import ui.tappable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Grid cell for one entry. A tap anywhere in the cell calls `onItemClick`, while the checkbox
 * reports its new checked value through `onItemSelectedChange`. Selection is read from
 * `item.isSelected`, so the checkbox only changes once the view model emits an updated item.
 */
@Composable
fun DirectoryGridItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val appColors = LocalAppColorTheme.current
    val theme = MaterialTheme.typography

    // The checkbox is the last child of this Box, so it is drawn over the thumbnail's top-right
    // corner instead of being laid out beside it.
    Box(
        modifier = Modifier
            .clickable { onItemClick() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // Height is derived from width: 332 dp wide gives 332 / 1.8444 = 180 dp tall. The
            // thumbnail always keeps this shape whatever the column width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.8444444444444446f) // 166  90
            ) {
                DirectoryListItemImage(
                    modifier = Modifier
                        .fillMaxSize(),
                    item = item
                )

                // The play icon is declared after the image in the same Box, so it sits centred on
                // top of the thumbnail; only VIDEO entries get it.
                if (item.fileExtensionType == FileExtensionType.VIDEO) {
                    Image(
                        painter = painterResource(R.drawable.ic_video_play_in_list),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(25.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = item.fileName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = theme.bodyMedium.copy(color = appColors.texts)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row {
                // Directories skip both the size and the separator dot, so their second line holds
                // only the time.
                if (!item.isDirectory) {
                    Text(
                        text = CommonUtils.formatBytes(item.fileSize),
                        style = theme.bodySmall.copy(fontSize = 10.sp, color = appColors.textsGrey)
                    )
                    Text(
                        text = "·",
                        style = theme.bodySmall.copy(fontSize = 10.sp, color = appColors.textsGrey)
                    )
                }
                Text(
                    text = try {
                        // `Date(Long)` reads `updateTime` as epoch milliseconds. The result is
                        // formatted in the device's default locale and time zone as month/day plus
                        // hours, minutes and seconds, with no year. Any exception leaves the text
                        // empty instead of failing the item.
                        SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault()).format(Date(item.updateTime))
                    } catch (_: Exception) {
                        ""
                    },
                    style = theme.bodySmall.copy(fontSize = 10.sp, color = appColors.textsGrey)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
        CustomCheckbox(
            isChecked = item.isSelected,
            onCheckedChange = onItemSelectedChange,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(50.dp)
        )
    }
}

/**
 * Row variant of the entry, used when the list type is LIST. It has a 55 dp thumbnail, a name and
 * detail column, and a 40 dp checkbox at the end. Clicks and selection are wired the same way as
 * in `DirectoryGridItem`.
 */
@Composable
fun DirectoryListItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val appColors = LocalAppColorTheme.current
    val theme = MaterialTheme.typography
    // `padding` comes before `clickable`, so the 15 dp and 7 dp margins around the row do not
    // react to taps; only the inner area does.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 7.dp)
            .clickable { onItemClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(55.dp)
        ) {
            DirectoryListItemImage(
                modifier = Modifier
                    .fillMaxSize(),
                item = item
            )

            if (item.fileExtensionType == FileExtensionType.VIDEO) {
                Image(
                    painter = painterResource(R.drawable.ic_video_play_in_list),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(20.dp)
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))
        // `weight(1f)` gives this column whatever width the thumbnail, spacers and checkbox leave.
        // A long name then ellipsizes instead of pushing the checkbox off the row.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                text = item.fileName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = theme.bodyMedium.copy(color = appColors.texts)
            )
            Spacer(Modifier.height(5.dp))
            Row {
                if (!item.isDirectory) {
                    Text(
                        text = CommonUtils.formatBytes(item.fileSize),
                        style = theme.bodySmall.copy(fontSize = 10.sp, color = appColors.textsGrey)
                    )
                    Text(
                        text = "·",
                        style = theme.bodySmall.copy(fontSize = 10.sp, color = appColors.textsGrey)
                    )
                }
                // Same formatting and exception fallback as the grid cell; the two copies must be
                // changed together to keep both layouts consistent.
                Text(
                    text = try {
                        SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault()).format(Date(item.updateTime))
                    } catch (_: Exception) {
                        ""
                    },
                    style = theme.bodySmall.copy(fontSize = 10.sp, color = appColors.textsGrey)
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))
        CustomCheckbox(
            isChecked = item.isSelected,
            onCheckedChange = onItemSelectedChange,
            modifier = Modifier
                .size(40.dp)
        )
    }
}


/**
 * Both entry layouts get their thumbnail from `ImageLoad.showDirectoryItem`, sized by the modifier
 * the caller passes (55 dp square in rows, ratio box in grid cells).
 */
@Composable
fun DirectoryListItemImage(item: DirectoryListViewItem, modifier: Modifier) {
    ImageLoad.showDirectoryItem(item, modifier)
}

/**
 * Top-level screen. It collects the view model state once and passes list items, loading and
 * dialog flags down. Taps are routed back as intents.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectoryListScreen(
    viewModel: DirectoryListViewModel,
    activityViewModel: MainViewModel
) {
    // Keyed on `Unit`, so the analytics event is logged once each time this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsTracker.logEvent("open_tabbar_file_list", mapOf("content" to ""))
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if a different owner is provided, the previous coroutine is
    // cancelled and a new `LifecycleBindingJob` is run for it.
    LaunchedEffect(lifecycleOwner) {
        LifecycleBindingJob(lifecycleOwner, viewModel).run()
    }

    val colorScheme = MaterialTheme.colorScheme
    val appColors = LocalAppColorTheme.current

    // Reading `state.value` inside the layout makes the screen recompose on every emission of
    // `stateFlow`.
    val state = viewModel.stateFlow.collectAsState()
    // `refreshing` follows `isLoading`, so the indicator also shows for loads that a pull did not
    // start. A pull itself only calls `reload`.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.value.isLoading,
        onRefresh = {
            viewModel.reload()
        }
    )

    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.mainBackground)
    ) {
        // The top padding equals the status bar height, so the title row starts below the status
        // bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
        ) {
            DirectoryTitle(viewModel, activityViewModel)
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    DirectoryListType(viewModel, state.value.mainDirectoryListType)
                    Spacer(modifier = Modifier.height(5.dp))
                    // The pull-refresh modifier wraps whichever list is shown, so pulling down
                    // while that list is scrolled to the top triggers `reload`.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState)
                    ) {
                        // 根据 mainDirectoryListType 切换列表样式
                        if (state.value.mainDirectoryListType == MainDirectoryListType.LIST) {
                            // Any type other than LIST falls through to the grid branch below.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(bottom = 200.dp)
                            ) {
                                // Items are keyed by `fileId`, so keys must be unique within
                                // `directoryItems`. Each callback wraps the current item in its
                                // own intent.
                                items(
                                    items = state.value.directoryItems,
                                    key = { item -> item.fileId }
                                ) { item ->
                                    DirectoryListItem(
                                        item = item,
                                        onItemSelectedChange = {
                                            viewModel.handleIntent(OnItemSelectedChange(item, it))
                                        },
                                        onItemClick = {
                                            viewModel.handleIntent(OnItemClick(item))
                                        }
                                    )
                                }
                            }
                        } else {
                            // Two fixed columns split the width after the 7 dp side paddings. On a
                            // 360 dp screen each cell is (360 − 14) / 2 = 173 dp. After the cell's
                            // 8 dp padding the thumbnail is 157 dp wide and about 85 dp tall.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(start = 7.dp, end = 7.dp, bottom = 200.dp)
                            ) {
                                items(
                                    items = state.value.directoryItems,
                                    key = { item -> item.fileId }
                                ) { item ->
                                    DirectoryGridItem(
                                        item = item,
                                        onItemSelectedChange = {
                                            viewModel.handleIntent(OnItemSelectedChange(item, it))
                                        },
                                        onItemClick = {
                                            viewModel.handleIntent(OnItemClick(item))
                                        }
                                    )
                                }
                            }
                        }
                        // Declared after the list in the same Box, so the indicator is drawn over
                        // the list at the top centre.
                        PullRefreshIndicator(
                            refreshing = state.value.isLoading,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
                // Placed after the Column in the same Box, so whatever it shows covers the type
                // row and the list. Its action loads the list again.
                showErrorState(state.value.errorType) {
                    viewModel.reload()
                }
            }
        }

        // The button sends two intents in order, hide then `ShareDialogCloseEvent`. Dismissing
        // only hides, so the close event is tied to the button alone.
        ShareSharePromoteDialog(
            visible = state.value.isShowSharePromoteDialog,
            title = stringResource(R.string.share_enjoy_title),
            subtitle = stringResource(R.string.share_enjoy_dialog_subtitle),
            highlight = stringResource(R.string.share_enjoy_dialog_highlight),
            buttonText = stringResource(R.string.share_enjoy_dialog_btn),
            onButtonClick = {
                viewModel.handleIntent(SharePromoteDialogVisibleChange(false))
                viewModel.handleIntent(ShareDialogCloseEvent)
            },
            onDismiss = { viewModel.handleIntent(SharePromoteDialogVisibleChange(false)) },
        )


        // Visibility comes from `isShowShareGuideDialog`, and `onGone` reports that the tooltip
        // has gone so the view model can clear that flag.
        IntroTooltip(
            visible = state.value.isShowShareGuideDialog,
            text = stringResource(R.string.dialog_intro_tooltip_content),
            onGone = {
                viewModel.handleIntent(ShareGuideDialogHidden())
            }
        )
    }
}

/**
 * Label row with a toggle button. The button asks for the opposite type: LIST requests GRID, and
 * any other value requests LIST. The icon is drawn from the `listType` passed in, so it only
 * changes once the new state arrives.
 */
@Composable
fun DirectoryListType(viewModel: DirectoryListViewModel, listType: MainDirectoryListType) {
    val appColors = LocalAppColorTheme.current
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
                color = appColors.iconsDefault,
                fontSize = 12.sp
            )
        )
        IconButton(
            onClick = {
                viewModel.handleIntent(OnShowListTypeChange(if (listType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST))
            },
            modifier = Modifier.size(36.dp)
        ) {
            SortIconContent(listType)
        }
    }
}

/**
 * Header row with the title and three actions. It collects `stateFlow` on its own, so changes to
 * `animState` redraw it without relying on the parent.
 */
@Composable
fun DirectoryTitle(viewModel: DirectoryListViewModel, activityViewModel: MainViewModel) {
    val state = viewModel.stateFlow.collectAsState()
    val appColors = LocalAppColorTheme.current
    // The animation is loaded from a raw resource and remembered, so it is not reloaded on
    // recomposition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.uploading))
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.title_files),
            style = MaterialTheme.typography.labelLarge.copy(
                color = appColors.texts,
                fontSize = 24.sp
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Row {
            IconButton(
                onClick = { context.startActivity(Intent(context, SearchActivity::class.java)) },
                modifier = Modifier
                    .size(36.dp)
            ) {
                SearchIconContent()
            }
            Spacer(Modifier.width(10.dp))


            // While animState is true, a looping animation replaces the people icon. Both branches
            // open the transfer list.
            if (state.value.animState) {
                // The animation loops without end while shown. The 4 dp padding inside the 36 dp
                // box keeps it the same footprint as the icon button it replaces.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .size(36.dp).padding(4.dp).tappable {
                            viewModel.handleIntent(ShareEnjoyOpenEvent)
                        },
                    iterations = LottieConstants.IterateForever
                )
            } else {
                IconButton(
                    onClick = { viewModel.handleIntent(ShareEnjoyOpenEvent) },
                    modifier = Modifier.size(36.dp)
                ) {
                    TransferIconContent()
                }
            }
            // The badge sits 10 dp after the previous action. Its click asks the view model to
            // show the subscription dialog of type UPGRADES.
            showCountdownBadge(
                onClick = { viewModel.handleIntent(ShowSubscription(SubscriptionDialogType.UPGRADES)) },
                modifier = Modifier.padding(start = 10.dp)
            )
        }

    }
}
