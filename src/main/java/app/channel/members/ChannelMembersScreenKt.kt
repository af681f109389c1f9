/*
 * Renders the channel member list from one view-model state flow and sends each user action back
 * as an intent object through handleIntent. ChannelMembersScreen stacks the titled layout holding
 * the list, a top selection bar, a bottom animated panel and a removal confirmation dialog; the
 * bar and the panel share the isShowDirectoryOperationDialogTop flag, so they appear and disappear
 * together. DirectoryListView draws the pull-to-refresh list with loading, error and empty
 * overlays and starts one scroll observer. ChannelListItem draws a single row: avatar, membership
 * badge, nickname, and a checkbox only in selection mode. Each composable collects the state flow
 * itself, so all of them recompose from the same state.
 */
@file:JvmName("ChannelMembersScreenKt")

package app.channel.members

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.baseview.ScreenLayout
import app.image.AvatarImage
import app.sheet.DirectoryOperationDialogTop
import app.theme.LocalColors
import app.ui.base.CustomCheckbox
import app.ui.base.FullScreenError
import app.ui.base.FullScreenLoading
import app.ui.base.ListEmptyView
import app.ui.compose.AppUtils
import app.ui.compose.WindowStyler
import app.ui.modifier.noRippleClickable
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem
import com.cloud.sophon.android.models.enums.LocalAvatarType

/**
 * Box children overlap in call order, so the top bar, bottom panel and dialog are drawn over the
 * list layout that comes first.
 */
@Composable
fun ChannelMembersScreen(viewModel: ChannelMembersViewModel) {
    val colors = LocalColors.current
    // The State holder is kept alongside the delegated value so it can be passed to
    // ChannelMembersAnimatedContent, which can then read the current state when it needs it
    // instead of a snapshot taken at this composition.
    val uiStateHolder = viewModel.state.collectAsState()
    val uiState by uiStateHolder

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The manage subtitle appears only when channelInfo.isOwner equals 1; a null channelInfo
        // yields null, which is not 1, so the subtitle is an empty string.
        ScreenLayout(
            title = stringResource(id = R.string.channel_members),
            onClick = null,
            subtitle = if (uiState.channelInfo?.isOwner == 1) stringResource(
                id = R.string.manage
            ) else "",
            backgroundColor = colors.topBarColor
        ) {
            // The list collects the state flow again on its own rather than taking uiState as a
            // parameter.
            DirectoryListView(viewModel)
        }
        //顶部操作栏
        DirectoryOperationDialogTop(
            Modifier.fillMaxWidth(),
            visible = uiState.isShowDirectoryOperationDialogTop,
            selectedCount = uiState.selectMembersItems.size,
            onClose = {
                viewModel.handleIntent(OnTopCloseClickAction.instance)
            },
            onSelectAll = {
                viewModel.handleIntent(SelectAllAction())
            }
        )
        //设置动画效果
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            visible = uiState.isShowDirectoryOperationDialogTop,
            // new content comes from bottom
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            // old content goes to bottom
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
        ) {
            // Receives the holder rather than uiState, so the panel content sees state changes
            // even while the enter or exit animation is running.
            ChannelMembersAnimatedContent(colors, viewModel, uiStateHolder)

        }

        //删除用户弹窗
        AppUtils.showChannelCustomDialog(
            uiState.isShowDeleteAccountDialog,
            stringResource(R.string.channel_delete_user),
            stringResource(R.string.remove),
            colors.buttonColor,
            stringResource(R.string.delete_account_cancel),
            { viewModel.handleIntent(DeleteAccountAction.instance) },
            { viewModel.handleIntent(HideDeleteAccountDialogAction()) }
        )
    }
}

/**
 * The opt-in is required because pullRefresh, its state and its indicator are experimental
 * Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectoryListView(viewModel: ChannelMembersViewModel) {
    val uiStateHolder = viewModel.state.collectAsState()
    val uiState by uiStateHolder
    var isRefreshing by remember { mutableStateOf(false) }
    // Remembered across recompositions and typed Any? starting at false; the same holder object is
    // handed to ListScrollObserver, so both sides see one shared value.
    val isScrolled = remember { mutableStateOf<Any?>(false) }
    val colors = LocalColors.current

    // Pulling reloads the list. The indicator's spinning state comes only from the local
    // isRefreshing flag.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { viewModel.handleIntent(RefreshChannelListAction.instance) }
    )
    // Remembered so the scroll position survives recomposition; it is also the key of the
    // LaunchedEffect below.
    val listState = rememberLazyListState()

    //监听列表状态
    LaunchedEffect(listState) {
        // Keyed on listState only, so the observer starts once per list state and reads the
        // isScrolled and uiState holders as they change; later recompositions do not restart it.
        ListScrollObserver(listState, viewModel, isScrolled, uiStateHolder).observe(this)
    }

    // pullRefresh sits on the outer Box, so drags over the list reach the refresh state, and the
    // overlays added after the list draw on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colors.background)
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // The 200 dp bottom content padding adds scrollable space after the last row, so the final
        // members can be scrolled above anything drawn over the bottom of the screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colors.background),
            state = listState,
            contentPadding = PaddingValues(bottom = 200.dp)
        ) {
            // Rows are addressed by index with no keys, so a row's composition follows its
            // position; each row receives the item and wraps the new checked value into
            // OnItemSelectedChange for the view model.
            items(uiState.memberItems.size) { index ->
                val item = uiState.memberItems[index]
                ChannelListItem(
                    Modifier
                        .height(74.dp)
                        .padding(horizontal = 16.dp),
                    item,
                    viewModel
                ) { isSelected ->
                    viewModel.handleIntent(OnItemSelectedChange(item, isSelected))
                }
            }
        }

        // Declared after the LazyColumn so the spinner draws above the rows, centred at the top.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )

        // 显示加载状态
        FullScreenLoading(uiState.isLoading)

        // 显示错误状态
        FullScreenError.showErrorState(uiState.errorType) {
            // The retry action on the error overlay sends the same refresh intent as a pull, so
            // both paths reload the list the same way.
            viewModel.handleIntent(RefreshChannelListAction.instance)
        }

        // 显示空状态
        if (uiState.isEmpty) {
            // Loading, error and empty overlays each read their own state field and are placed in
            // this order, so when more than one is visible the later one covers the earlier.
            ListEmptyView()
        }
    }
}

/**
 * The caller's modifier goes on the inner Column while the outer Column always fills the width. A
 * null isSelectedChanged hides the checkbox whatever the state.
 */
@Composable
fun ChannelListItem(
    modifier: Modifier,
    item: ChannelMemberViewItem,
    viewModel: ChannelMembersViewModel,
    isSelectedChanged: ((Boolean) -> Unit)?
) {
    val colors = LocalColors.current
    // Collected here only for the selection-mode flag, so every row recomposes when that flag
    // changes.
    val uiState by viewModel.state.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = modifier
        ) {
            // This Row's own 16 dp horizontal padding adds to the 16 dp the list passes in, giving
            // 32 dp on each side.
            Row(
                modifier = Modifier
                    .height(74.dp)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 0.dp
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The box is as wide as the 57 dp avatar and aligns to BottomEnd, so the 17 dp
                // membership badge sits on the avatar's bottom-right corner.
                Box(
                    modifier = Modifier.width(57.dp),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    //判断头像是不是系统头像
                    if (TextUtils.isEmpty(item.avatar)) {
                        // Used when the avatar URL is null or empty. The system avatar id picks
                        // one of six bundled images, AVATAR_0 through AVATAR_5 mapping to images
                        // 01 through 06, so AVATAR_3 shows icon_myself_avatar_04; any other type
                        // falls back to image 01.
                        val avatarResId = when (LocalAvatarType.fromValue(item.systemAvatarId)) {
                            LocalAvatarType.AVATAR_0 -> R.drawable.icon_myself_avatar_01
                            LocalAvatarType.AVATAR_1 -> R.drawable.icon_myself_avatar_02
                            LocalAvatarType.AVATAR_2 -> R.drawable.icon_myself_avatar_03
                            LocalAvatarType.AVATAR_3 -> R.drawable.icon_myself_avatar_04
                            LocalAvatarType.AVATAR_4 -> R.drawable.icon_myself_avatar_05
                            LocalAvatarType.AVATAR_5 -> R.drawable.icon_myself_avatar_06
                            else -> R.drawable.icon_myself_avatar_01
                        }
                        // The background is painted with a circle shape and the image is then
                        // clipped to a circle, so the cropped picture shows as a round avatar.
                        Image(
                            painter = painterResource(id = avatarResId),
                            contentDescription = stringResource(id = R.string.main_me_avatar),
                            modifier = Modifier
                                .size(57.dp)
                                .background(colors.background, shape = CircleShape)
                                .clip(CircleShape)
                                .noRippleClickable {  },
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // A remote avatar shows the system avatar icon for the same id, taken from
                        // WindowStyler, both while it loads and when loading fails.
                        AvatarImage.showAvatar(
                            url = item.avatar,
                            contentDescription = stringResource(id = R.string.main_me_avatar),
                            modifier = Modifier
                                .size(57.dp)
                                .background(colors.background, shape = CircleShape)
                                .clip(CircleShape)
                                .noRippleClickable {  },
                            placeholder = painterResource(id = WindowStyler.getAvatarIcon(
                                LocalAvatarType.fromValue(item.systemAvatarId))),
                            error = painterResource(id = WindowStyler.getAvatarIcon(
                                LocalAvatarType.fromValue(item.systemAvatarId))),
                            contentScale = ContentScale.Crop
                        )
                    }

                    //如果是会员，展示会员头像
                    if (item.isMembership) {
                        // Drawn after the avatar inside the same Box, so the badge overlaps the
                        // avatar rather than taking its own space.
                        Image(
                            painter = painterResource(R.drawable.ic_channel_member_vip),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp)
                        )
                    }
                }

                Spacer(modifier = Modifier.width(12.dp))

                // Weight 1 gives the nickname all the width left over, so a long name wraps to two
                // lines and then ellipsizes instead of pushing the checkbox out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.nickname,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = colors.textColor,
                            fontSize = 14.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The checkbox needs selection mode, a non-group-leader member and a callback; a
                // group leader therefore can never be selected from its row.
                if (uiState.isShowDirectoryOperationDialogTop && !item.isGroupLeader && isSelectedChanged != null) {
                    // The checked value is read from item.isSelected in view-model state, so a tap
                    // only sends the new value through the callback and the box changes once the
                    // view model emits an updated item.
                    CustomCheckbox(
                        isChecked = item.isSelected,
                        onCheckedChange = isSelectedChanged,
                        modifier = Modifier.size(40.dp)
                    )
                }
            }
        }

    }
}
