/*
 * Draws the main screen and its custom five-slot bottom bar, and overlays dialogs whose visibility
 * comes from MainViewModel's uiState. MainScreen collects that state and keeps one NavController,
 * whose destination listener is registered through RegisterNavListener. It passes the controller
 * to SelectIndexCallback, which draws the content area. Bottom-bar taps save the directory view
 * mode and sort order before navigating. Dialog buttons and dismissals never change the state
 * directly: they send intent objects to viewModel.handleIntent or
 * directoryListViewModel.handleIntent. CustomBottomNavigationBar builds four tabs from
 * NavigationItemImage and puts MainMiddleAdd in the centre slot.
 */
@file:JvmName("MainScreenKt")

package app.main

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.theme.AppColors
import app.theme.CompositionLocals
import app.pdf.PdfMenuViewModel
import app.home.HomeViewModel
import app.directory.DirectoryListViewModel
import app.mainme.MainMeViewModel
import app.ui.base.FullScreenLoading
import app.ui.modifier.customClickable
import app.directory3.DirectoryOperationScreen
import app.directory3.ShowOperationAddDialogFromView
import app.channel.dialog.ShareUserEnjoyDialog
import app.channel.dialog.VersionUpdateDialog
import app.channel.dialog.showJoinChannelDialog
import app.log.JsonLogger
import subscription.view.PremiumSuccessDialog
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.enums.MainScreenType
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.VipType

/**
 * Draws a divider line above a 60dp row of five equal slots. Each tab's icon and selected state
 * come from comparing currentScreen with that tab's MainScreenType, so exactly one tab shows its
 * active drawable and full opacity. The centre slot has no selected state, and its tap calls
 * onMainAddClick instead of a route callback.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun CustomBottomNavigationBar(
    currentScreen: MainScreenType,
    onHomeClick: () -> Unit,
    onPDFClick: () -> Unit,
    onMainAddClick: () -> Unit,
    onDiscoverClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    // The themed colour set supplies the divider colour, which MaterialTheme's colorScheme does
    // not hold.
    val extendedColors = CompositionLocals.current

    // Bottom padding equals the system navigation-bar inset, so the bar sits above the gesture or
    // button area. MainScreen passes zero contentWindowInsets to its Scaffold, so that inset is
    // applied here instead.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(bottom = WindowInsets.Companion.navigationBars.asPaddingValues().calculateBottomPadding()),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(extendedColors.divider),
        )

        // SpaceEvenly has no visible effect because every child takes weight 1f. The row is split
        // into five equal cells, so a 360dp-wide row gives each slot 72dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(color = MaterialTheme.colorScheme.background),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            NavigationItemImage(
                modifier = Modifier.weight(1f),
                iconRes = if (currentScreen == MainScreenType.Home) R.drawable.ic_main_home_active else R.drawable.ic_main_home,
                selected = currentScreen == MainScreenType.Home,
                onClick = onHomeClick
            )
            NavigationItemImage(
                modifier = Modifier.weight(1f),
                iconRes = if (currentScreen == MainScreenType.PDF) R.drawable.ic_main_pdf_active else R.drawable.ic_main_pdf,
                selected = currentScreen == MainScreenType.PDF,
                onClick = onPDFClick
            )
            // The centre action gets the same weight as the tabs, so it takes one fifth of the
            // width.
            MainMiddleAdd(
                modifier =  Modifier.weight(1f),
                onPermissionGranted = onMainAddClick
            )

            NavigationItemImage(
                modifier = Modifier.weight(1f),
                iconRes = if (currentScreen == MainScreenType.Discover) R.drawable.ic_main_cloud_active else R.drawable.ic_main_cloud,
                selected = currentScreen == MainScreenType.Discover,
                onClick = onDiscoverClick
            )
            NavigationItemImage(
                modifier = Modifier.weight(1f),
                iconRes = if (currentScreen == MainScreenType.Profile) R.drawable.ic_main_me_active else R.drawable.ic_main_me,
                selected = currentScreen == MainScreenType.Profile,
                onClick = onProfileClick
            )
        }
    }
}


/**
 * Draws the fixed centre image of the bottom bar and makes the whole slot tappable. The tap
 * invokes onPermissionGranted directly, and this function makes no check before doing so.
 */
@Composable
fun MainMiddleAdd(modifier: Modifier, onPermissionGranted: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize stretches the clickable area over the slot's full weighted width and the
        // row's 60dp height, not just over the 68x36dp image.
        Box(
            modifier = Modifier.fillMaxSize().customClickable {
                onPermissionGranted()
            },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_main_bottom_center),
                contentDescription = null,
                modifier = Modifier
                    .width(68.dp)
                    .height(36.dp)
                    .align(Alignment.Center)
                    .padding(0.dp),
            )
        }

    }
}


/**
 * Root composable of the main screen. It receives the view models from its caller rather than
 * creating them, and shares directoryListViewModel between the bottom bar, the content area and
 * DirectoryOperationScreen.
 */
@Composable
fun MainScreen(
    viewModel: MainViewModel,
    mainHomeViewModel: HomeViewModel,
    mainPDFViewModel: PdfMenuViewModel,
    directoryListViewModel: DirectoryListViewModel,
    mainMeViewModel: MainMeViewModel,
) {
    // Kept as a State and read through .value. Every dialog flag below therefore recomposes this
    // function when the view model emits a new state.
    val uiState = viewModel.uiState.collectAsState()

    // rememberNavController keeps the same controller across recompositions. It is also a key of
    // the LaunchedEffect below, so a new controller would restart the listener registration.
    val navController = rememberNavController()
    val isRefreshing by directoryListViewModel.stateFlow.collectAsState()

    val context = LocalContext.current
    val extendedColors: AppColors = CompositionLocals.current

    // Keyed on navController and viewModel, so the destination listener is registered once per
    // pair, again if either instance changes, and its scope ends when MainScreen leaves
    // composition.
    LaunchedEffect(navController, viewModel) {
        RegisterNavListener(this, navController, viewModel).run()
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the Scaffold and the overlays depend on isShowMain. FullScreenLoading and the final
        // timing log below run on every composition either way.
        if (uiState.value.isShowMain) {
            // Logs the milliseconds elapsed since MyApplication.startTimeMillis. Because it runs
            // during composition, it logs again on every recomposition of this branch, not only on
            // the first frame.
            JsonLogger.logVerbose("启动页 MainScreen 开始时间:1 ${System.currentTimeMillis() - MyApplication.startTimeMillis}ms")
            // The selected tab comes from uiState.currentScreen, not from the controller's back
            // stack. It updates only after the view model changes that field.
            Scaffold(
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
                bottomBar = {
                    CustomBottomNavigationBar(
                        currentScreen = uiState.value.currentScreen,
                        onHomeClick = {
                            directoryListViewModel.saveViewModeSortOrder()
                            navController.navigate(MainScreenType.Home.route)
                        },
                        onPDFClick = {
                            directoryListViewModel.saveViewModeSortOrder()
                            navController.navigate(MainScreenType.PDF.route)
                        },
                        onMainAddClick = {
                            directoryListViewModel.handleIntent(ShowOperationAddDialogFromView(true))
                        },
                        onDiscoverClick = {
                            directoryListViewModel.saveViewModeSortOrder()
                            navController.navigate(MainScreenType.Discover.route)
                        },
                        onProfileClick = {
                            directoryListViewModel.saveViewModeSortOrder()
                            navController.navigate(MainScreenType.Profile.route)
                        },
                    )
                }
            ) { innerPadding ->

                SelectIndexCallback(
                    navController,
                    mainHomeViewModel,
                    viewModel,
                    mainPDFViewModel,
                    directoryListViewModel,
                    mainMeViewModel
                )
            }
            JsonLogger.logVerbose("启动页 MainScreen 开始时间:2 ${System.currentTimeMillis() - MyApplication.startTimeMillis}ms")
            // Draws the add-operation UI for the same directoryListViewModel that receives
            // ShowOperationAddDialogFromView(true) when the centre button is tapped.
            DirectoryOperationScreen(directoryListViewModel)
            JsonLogger.logVerbose("启动页 MainScreen 开始时间:3 ${System.currentTimeMillis() - MyApplication.startTimeMillis}ms")
            val modifier = Modifier
                .wrapContentSize()
                .background(extendedColors.background)
            // Shown while isShowSuccessDialog is true. On dismiss it sends
            // FinishedSubscriptionEvent, and this screen does not reset the flag itself.
            PremiumSuccessDialog(
                modifier = modifier,
                onDismiss = {
                    viewModel.handleIntent(FinishedSubscriptionEvent.instance)
                },
                showDialog = uiState.value.isShowSuccessDialog,
            )
            // The button sends two intents in order: first it hides the dialog with
            // UpdateShareEnjoyDialogVisibleEvent(false), then it requests navigation with
            // NavigateToWebActivityEvent.
            ShareUserEnjoyDialog(
                visible = uiState.value.isShowShareEnjoyDialog,
                title = stringResource(id = R.string.share_promote_dialog_title),
                leftValue = stringResource(id = R.string.share_promote_dialog_left_value),
                leftDesc = stringResource(id = R.string.share_promote_dialog_left_desc),
                rightValue = stringResource(id = R.string.share_promote_dialog_right_value),
                rightDesc = stringResource(id = R.string.share_promote_dialog_right_desc),
                btnText =  stringResource(id = R.string.share_promote_dialog_btn),
                onDismiss = {
                    viewModel.handleIntent(UpdateShareEnjoyDialogVisibleEvent(false))
                },
                onBtnClick = {
                    viewModel.handleIntent(UpdateShareEnjoyDialogVisibleEvent(false))
                    viewModel.handleIntent(NavigateToWebActivityEvent.instance)
                },
            )
            JsonLogger.logVerbose("启动页 MainScreen 开始时间:4 ${System.currentTimeMillis() - MyApplication.startTimeMillis}ms")

            // Each dialog action maps one-to-one to a view-model event. The dialog does not work
            // out the upgrade, retry or install steps itself.
            VersionUpdateDialog(
                visible = uiState.value.isShowVersionUpdateDialog,
                versionInfo = uiState.value.versionInfoViewItem,
                onDismiss = {
                    viewModel.handleIntent(UpdateVersionUpdateDialogVisibleEvent())
                },
                onClickUpgrade = {
                    viewModel.handleIntent(VersionUpdateDialogOnClickUpgradeEvent.instance)
                },
                onClickRetry = {
                    viewModel.handleIntent(VersionUpdateDialogOnClickRetryEvent.instance)
                },
                onClickInstall = {
                    viewModel.handleIntent(VersionUpdateDialogOnClickInstallEvent.instance)
                },
            )
            // The message depends on two things: whether the channel is members-only, and the
            // current user's VIP type.
            showJoinChannelDialog(
                show = uiState.value.isJoinChannelDialog,
                message = uiState.value.channelInfo?.let { channel ->
                    if (channel.membershipOnly == 1 && UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.vipType == VipType.REGULAR) {
                        stringResource(R.string.only_premium_members_join)
                    } else {
                        "${channel.members} ${stringResource(R.string.people_have_joined)}"
                    }
                } ?:  "${uiState.value.channelInfo?.members} ${stringResource(R.string.people_have_joined)}",
                channelListViewItem = uiState.value.channelInfo,
                onDismiss = { viewModel.handleIntent(ChannelJoinCloseEvent.instance) },
                recommendedChannels = uiState.value.channelFileList.filterIsInstance<ChannelListViewItem>(),
                onClickUpgrade = {
                    viewModel.handleIntent(ChannelJoinEvent.instance)
                }
            )
        }
        FullScreenLoading(false)

        JsonLogger.logVerbose("启动页 MainScreen 开始时间: ${System.currentTimeMillis() - MyApplication.startTimeMillis}ms")

    }
}

/**
 * One bottom-bar tab. It shows an icon at full opacity when selected and at 0.5 alpha otherwise.
 */
@Composable
fun NavigationItemImage(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    selected: Boolean,
    onClick: () -> Unit
) {

    // The caller's modifier is applied first so its weight sets the cell width. fillMaxHeight then
    // fills the row's height, and clickable covers the whole cell rather than only the 26dp icon.
    Box(
        modifier = Modifier
            .then(modifier) // 应用传入的 modifier
            .fillMaxHeight()
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            alpha = if (selected) 1.0f else 0.5f
        )
    }
}
