/*
 * Renders the detail screen of a joined channel: a header image, a top bar, and a pull-to-refresh
 * list of directory items, with operation screens and a report dialog layered on top. Both
 * composables here collect the same DirectoryViewModel.uiState and pass most user actions back as
 * intents through viewModel.handleIntent. The back arrow and the create-channel button act on the
 * Activity directly instead. Scroll position flows one way: JoinDirectoryListView turns list
 * scrolling into a FirstVisibleItemIndex intent, and JoinDetailChannelScreen reads the resulting
 * firstVisibleItemIndex to decide whether the bar shows the channel's avatar and name. The bar and
 * list are composed only once channelInfo is present.
 */
@file:JvmName("JoinDetailChannelScreenKt")

package app.channel.detail

import android.app.Activity
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.compose.share.shareReportDialog
import app.directory3.DirectoryOperationScreen
import app.image.AvatarImage
import app.theme.LocalAppColors
import channel.detail.view.DetailChannelOperationScreen
import com.cloud.sophon.android.android.R
import app.ui.base.FullScreenLoading
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import channel.detail.view.OperationButtonContent
import com.cloud.sophon.android.android.activities.channel.create.ChannelCreateActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Children of the outer Box are drawn in order, so the header image sits at the bottom and the
 * operation screens and report dialog drawn last appear above the bar and list. The composable
 * reads state.value in many places, so any new uiState emission recomposes the whole screen.
 */
@Composable
fun JoinDetailChannelScreen(
    viewModel: DirectoryViewModel,
) {


    val colors = LocalAppColors.current
    // collectAsState subscribes to the view model's flow. Reading state.value below ties
    // recomposition to each new UI state.
    val state = viewModel.uiState.collectAsState()
    // Used only to mirror the back arrow for right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    // The back tap casts this to Activity. If the context is not an Activity, the safe cast yields
    // null and the tap does nothing.
    val context = LocalContext.current


    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // The image is not inside the Column, so the bar and list are drawn over it instead of
        // below it. With aspectRatio the height is width / 1.4204545, e.g. a 360dp wide screen
        // gives a header about 253.4dp tall.
        Image(
            painter = painterResource(id = R.drawable.ic_join_channel_title),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.4204545f)
        )

        // This Column holds the bar and the list. It stays empty while channelInfo is null,
        // leaving only the header image and the overlays visible.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Everything below reads channelInfo fields, so the bar and list wait until the
            // channel has loaded.
            if (state.value.channelInfo != null) {

                // Padding is applied before height, so the status-bar inset is added outside the
                // 55dp. The total bar height is inset + 55dp and the icons stay clear of the
                // system bar.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                        .height(55.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Leading margin before the back arrow.
                    SpacerChannel(modifier = Modifier.width(20.dp))

                    // rotationY of 180 flips the arrow horizontally around its vertical axis, so
                    // in RTL it points the other way without a second drawable.
                    Image(
                        painter = painterResource(id = R.drawable.ic_video_player_back),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .clickable {
                                (context as? Activity)?.finish()
                            }
                            .graphicsLayer(
                                rotationY = if (layoutDirection == LayoutDirection.Rtl) {
                                    180f
                                } else {
                                    0f
                                }
                            ))

                    // JoinDirectoryListView only ever sends 0 or 140 here. Once it sends 140, the
                    // avatar and name slide into the bar; at 0 the bar shows only the back arrow
                    // and the action icons.
                    if (state.value.firstVisibleItemIndex >= 140) {
                        // Gap between the back arrow and the avatar.
                        SpacerChannel(modifier = Modifier.width(5.dp))

                        //通道头像
                        val avatarUrl = state.value.channelInfo?.channelAvatar!!
                        // With no avatar URL, a 24dp tile is drawn instead, filled with a diagonal
                        // gradient between the channel's two avatar colour strings and labelled
                        // with channelNameFirst. Android's Color.parseColor turns each string into
                        // an ARGB int for Compose's Color.
                        if (TextUtils.isEmpty(avatarUrl)) {
                            //没有头像，取名字空生成发色头像
                            val gradient = Brush.linearGradient(
                                colors = listOf(
                                    Color(
                                        color = android.graphics.Color.parseColor(
                                            state.value.channelInfo?.channelAvatarColor1!!
                                        )
                                    ),
                                    Color(
                                        color = android.graphics.Color.parseColor(
                                            state.value.channelInfo?.channelAvatarColor2!!
                                        )
                                    ),
                                )
                            )

                            // A 57dp corner radius on a 24dp box exceeds half its size. Compose
                            // caps each corner at half the smaller side, so the tile renders as a
                            // full circle, matching the CircleShape used for real avatars.
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .background(
                                        shape = RoundedCornerShape(57.dp), brush = gradient
                                    ), contentAlignment = Alignment.Center
                            ) {
                                // The letter is drawn centred in the gradient circle in bold 12sp.
                                Text(
                                    state.value.channelInfo?.channelNameFirst.toString(),
                                    color = colors.textPrimary,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )

                            }

                        } else {
                            // Remote avatar in a 24dp circle. The background is painted with the
                            // primary text colour and then clipped, so transparent parts of the
                            // image show that colour. The same drawable is passed for placeholder
                            // and error, so a failed load looks the same as one still loading.
                            AvatarImage.show(
                                url = state.value.channelInfo?.channelAvatar,
                                contentDescription = stringResource(id = R.string.main_me_avatar),
                                modifier = Modifier
                                    .size(24.dp)
                                    .background(
                                        shape = CircleShape, color = colors.textPrimary
                                    )
                                    .clip(CircleShape)
                                    .clickable {
                                    },
                                placeholder = painterResource(id = R.drawable.icon_myself_avatar_01),
                                errorPainter = painterResource(id = R.drawable.icon_myself_avatar_01),
                                contentScale = ContentScale.Crop
                            )
                        }

                        // Gap between the avatar and the channel name. The name is limited to one
                        // line with an ellipsis, so a long name cannot push the action icons off
                        // the bar.
                        SpacerChannel(modifier = Modifier.width(5.dp))

                        //通道名称
                        Text(
                            text = (state.value.channelInfo?.channelName.toString()),
                            color = colors.textPrimary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }



                    //填充空间挤到左边
                    SpacerChannel(modifier = Modifier.weight(1f))

                    // Compared with == true, so a null membership flag counts as not joined and
                    // shows the report icon, not search and settings.
                    if (state.value.channelInfo?.isInChannel == true) {


                        //搜索
                        Box(modifier = Modifier.clickable { }, contentAlignment = Alignment.TopStart
                        ) {
                            // The click is on the 28dp image. The surrounding Box's empty
                            // clickable only adds a ripple and does nothing else. Navigation
                            // itself is left to the view model's handling of NavigateToSearch.
                            Image(painterResource(id = R.drawable.ic_search_white),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(28.dp)
                                    .align(Alignment.Center)
                                    .clickable {
                                        //搜索
                                        viewModel.handleIntent(NavigateToSearch.instance)
                                    })
                        }
                        // Gap between the search and settings icons.
                        SpacerChannel(modifier = Modifier.width(10.dp))


                        //设置
                        Box(modifier = Modifier.clickable { }, contentAlignment = Alignment.TopStart
                        ) {
                            // Same pattern as search. The ChannelSetting intent is the screen's
                            // only link to the settings flow.
                            Image(painterResource(id = R.drawable.icon_myself_setting_white),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(28.dp)
                                    .align(Alignment.Center)
                                    .clickable {
                                        //打开设置
                                        viewModel.handleIntent(ChannelSetting.instance)
                                    })
                        }
                    } else {

                        // Non-members get a report icon instead. The tap only sets the dialog flag
                        // through the view model, and the shareReportDialog below opens once
                        // isShowShareReportDialog comes back true in the state.
                        Box(modifier = Modifier.clickable { }, contentAlignment = Alignment.TopStart
                        ) {
                            Image(painterResource(id = R.drawable.ic_exclamation_mark_channel),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(28.dp)
                                    .align(Alignment.Center)
                                    .clickable {
                                        //打开举报
                                        viewModel.handleIntent(UpdateShareReportDialogVisible(true))
                                    })
                        }

                    }


                    // Trailing margin so the last icon does not touch the screen edge.
                    SpacerChannel(modifier = Modifier.width(10.dp))

                }

                //内容区
                JoinDirectoryListView(viewModel)

            }

        }

        /**
         * 长摁目录操作界面
         */
        DetailChannelOperationScreen(modifier = Modifier.align(Alignment.BottomCenter),
            viewModel = viewModel)

        /**
         * 查看目录操作界面
         */
        DirectoryOperationScreen(viewModel = viewModel)

        /**
         * 举报弹窗
         */
        shareReportDialog(
            isShow = state.value.isShowShareReportDialog,
            canSubmit = state.value.isShareReportDialogSubmitEnable,
            reasonList = state.value.shareReportReasonList,
            onSubmit = {
                viewModel.handleIntent(OnShareReportDialogSubmit.instance)
            },
            onCancel = {
                viewModel.handleIntent(UpdateShareReportDialogVisible(false))
            },
            onSelectReason = {
                viewModel.handleIntent(OnReportReasonItemClick(it))
            },
            onTextContent = {
                viewModel.handleIntent(OnShareReportSendEmailClick.instance)
            }, onDetailGroupInfo = {
                viewModel.handleIntent(OnShareReportInfringementGuidelinesClick.instance)
            })
    }


}


/**
 * 已加入的通道列表
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JoinDirectoryListView(viewModel: DirectoryViewModel) {
    // A second collector on the same uiState. Both composables see the same state values, so
    // isLoading, directoryItems and channelInfo agree between the bar and the list.
    val state = viewModel.uiState.collectAsState()
    // Colours used by the footer call-to-action, the empty-state text and the bottom operation
    // button.
    val colors = LocalAppColors.current
    // The spinner follows isLoading; it stays until the reload clears that flag.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.value.isLoading, onRefresh = {
            viewModel.handleIntent(RefreshChannelList.instance)
        })
    // Used only to start ChannelCreateActivity from the footer button.
    val context = LocalContext.current
    // The scroll position lives in this remembered state, not in the view model. Only the 0/140
    // flag derived from it reaches uiState.
    val listState = rememberLazyListState()

    // The top bar shows the channel's avatar and name once the list has scrolled 140 px past the
    // header (FirstVisibleItemIndex carries 140 then, 0 before).
    LaunchedEffect(listState) {
        // snapshotFlow re-reads the scroll values on each change. distinctUntilChanged lets an
        // intent through only when the boolean flips. Scrolling at index 0 from offset 100 to 150
        // sends 140 once; further scrolling to index 3 sends nothing, and returning to offset 20
        // at index 0 sends 0.
        snapshotFlow { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset >= 140 }
            .distinctUntilChanged()
            .collect { scrolled ->
                viewModel.handleIntent(FirstVisibleItemIndex().apply { index = if (scrolled) 140 else 0 })
            }
    }

    // pullRefresh feeds overscroll drags at the top of the list into pullRefreshState. The
    // indicator, loading overlay, empty view and bottom button are declared after the list, so
    // they draw over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // channelListContent adds the directory rows. The create-channel footer item below is
        // appended after them, so it is always the last entry, even when there are no rows.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            channelListContent(state.value, viewModel)

            // Fixed 88dp footer. A background image is stretched under a one-line prompt and a
            // button.
            item {
                Box(
                    modifier = Modifier.height(88.dp), contentAlignment = Alignment.Center
                ) {
                    // FillBounds stretches the artwork to the footer's exact size, ignoring its
                    // own aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.channel_list_cta_bg),
                        contentDescription = "More",
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier.fillMaxSize()
                    )

                    // The text and button stack from the top of the footer, centred horizontally.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The prompt is capped to one line with an ellipsis, keeping the footer at
                        // its fixed 88dp height.
                        Text(
                            stringResource(id = R.string.create_your_own_encrypted_network),
                            color = colors.textWhite,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Space between the prompt and the button.
                        SpacerChannel(modifier = Modifier.height(8.dp))
                        // A 136x32dp pill. Its 23dp radius is capped at 16dp, half the height,
                        // giving fully round ends. The tap starts ChannelCreateActivity directly
                        // rather than going through the view model.
                        Box(
                            modifier = Modifier
                                .width(136.dp)
                                .height(32.dp)
                                .background(
                                    color = colors.textWhite, shape = RoundedCornerShape(23.dp)
                                )
                                .clickable {
                                    //前往创建通道
                                    context.startActivity(Intent(context, ChannelCreateActivity::class.java))
                                }, contentAlignment = Alignment.Center
                        ) {
                            // The label uses activeColor on the white pill and ellipsizes if the
                            // translated text is too long.
                            Text(
                                stringResource(id = R.string.creat_channel),
                                color = colors.activeColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }

        // Uses the same isLoading flag as the pull state, so the indicator shows for any load the
        // view model flags, not only pull-triggered ones.
        PullRefreshIndicator(
            refreshing = state.value.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )

        //页面loading
        FullScreenLoading(state.value.isTake)

        /**
         * 没有目录时显示空界面
         */
        if (!state.value.isLoading && state.value.directoryItems.isEmpty()) {
            // Shown only when loading has finished and directoryItems is empty. It is centred over
            // the whole list area and covers the footer behind it.
            Box(
                modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
            ) {
                // Stacks the empty icon above its caption, both centred horizontally.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    //空图标
                    Image(
                        painter = painterResource(id = R.drawable.ic_empty),
                        contentDescription = null,
                        modifier = Modifier.size(190.dp)
                    )
                    //空文案
                    Text(
                        stringResource(id = R.string.waiting_for_the_group),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = colors.textSecondary
                        )
                    )
                }
            }
        }

        // The bottom button: subscribe while not a member, save while files are picked.
        AnimatedVisibility(
            visible = state.value.channelInfo?.isInChannel != true || state.value.isShowFileSave,
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // When channelInfo is null, isInChannel != true is true, so the button also shows
            // before the channel loads. The button is enabled when isSaveAndExtract is set and
            // selected when isShowFileSave is set. A member with no files picked hides it.
            OperationButtonContent(colors, Modifier, state, viewModel, isEnabled = state.value.isSaveAndExtract, isSelected = state.value.isShowFileSave)
        }
    }
}
