/*
 * Builds the "me" profile page from the view model's UI state. MainMeScreen registers a lifecycle
 * observer once per lifecycle owner, then hands off through ProfileView to ProfileScreen, which
 * collects uiStateFlow and lays out a header, a member center block and two menu cards. The screen
 * keeps no state of its own: every value comes from the collected uiState, and every click goes
 * back to the view model as an intent through handleIntent. BottomSection draws one rounded card
 * whose rows are produced by MainMeMenuListBuilder.
 */
package app.mainme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.android.models.views.MainMeMenuItem
import app.member.ui.MemberCenterScreen
import app.member.ui.ProfileHeader
import app.theme.CompositionLocals

/**
 * MainMe module main page
 *
 */
@Composable
fun MainMeScreen(viewModel: MainMeViewModel) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so registration runs on first composition and again only if the
    // owner changes; ordinary recompositions do not register a second time.
    LaunchedEffect(lifecycleOwner) {
        LifecycleObserverRegistrar(lifecycleOwner, viewModel).register()
    }
    // ProfileView adds nothing itself and only forwards the same view model to ProfileScreen.
    ProfileView(viewModel)
}

@Composable
fun ProfileView(viewModel: MainMeViewModel) {
    ProfileScreen(viewModel = viewModel)
}

@Composable
fun ProfileScreen(viewModel: MainMeViewModel) {
    // collectAsState recomposes this function whenever the flow emits, so every value below is
    // read from the latest emitted state.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val CustomColors = CompositionLocals.current

    // Box stacks its children from the top-start corner: the full-size image is drawn first, and
    // the page-background box is drawn over it.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.icon_myself_backageimage),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // According to system settings, the height of the top status bar is used here to ensure that the decorative image is completely covered
        Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding()))
        // background color
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(CustomColors.pageBackground)
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
        ) {
            // Aligned at top and start
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // header
                val username =
                    if (uiState.isLogin) uiState.username.ifEmpty { uiState.email } else stringResource(
                        R.string.myself_no_login_tips
                    )
                // Any tier other than REGULAR counts as VIP; the second BottomSection uses the
                // same test for hideTaskCenter.
                val isVip = uiState.vipType != VipType.REGULAR

                // The username shown above is the stored username when logged in, falling back to
                // the email if the username is empty; logged-out users see the localized no-login
                // tip instead. Member info clicks open subscription, while avatar and name clicks
                // both open user info.
                ProfileHeader(
                    userName = username,
                    isVip = isVip,
                    avatarType = uiState.localAvatarType,
                    expiresAt = uiState.vipExpiryTime,
                    onMemberInfoClick = { viewModel.handleIntent(NavigationToSubscription.INSTANCE) }, // Toggle VIP info dialog
                    onAvatarClick = { viewModel.handleIntent(NavigationToUserInfo.INSTANCE) }, // Handle avatar click
                    onUserNameClick = { viewModel.handleIntent(NavigationToUserInfo.INSTANCE) } // Handle top bar click
                )

                // vip familiar
                MemberCenterScreen(
                    vipType = uiState.vipType,
                    features = uiState.premiumPrivileges,
                    onClickMemberCenter = {
                        viewModel.handleIntent(NavigationToSubscription.INSTANCE)
                    }
                )

                Spacer(modifier = Modifier.height(16.dp))

                // When channelEntry is null the count is 0; otherwise its fileUpdatedCount is used
                // and passed to the first card as iconSize.
                val fileUpdateCount =
                    if (uiState.channelEntry != null) uiState.channelEntry!!.fileUpdatedCount!! else 0

                // Bottom bar with atomic components
                BottomSection(
                    hideTaskCenter = false,
                    title = uiState.formattedStorageUsed,
                    subtitle = uiState.formattedStorageTotal,
                    iconSize = fileUpdateCount,
                    spacing = uiState.storageProgress,
                    menuItems = uiState.bottomMenuItems,
                    onItemClick = { viewModel.handleIntent(MainMeMenuItemClick(it.menuType)) }
                )

                // Both menu cards are separated from the content above them by the same 16dp gap.
                Spacer(modifier = Modifier.height(16.dp))

                // Title, subtitle, iconSize and spacing are omitted here, so this card gets the
                // defaults "", "", 0 and 0f. The task center is hidden for every tier except
                // REGULAR.
                BottomSection(
                    hideTaskCenter = uiState.vipType != VipType.REGULAR,
                    menuItems = uiState.publicizeMenuItems,
                    onItemClick = { viewModel.handleIntent(MainMeMenuItemClick(it.menuType)) }
                )
            }
        }
    }
}

/**
 * Every parameter except menuItems and onItemClick has a default, so a caller can pass only the
 * menu list and click handler. The first card uses title and subtitle for the formatted used and
 * total storage, and spacing for the storage progress.
 */
@Composable
fun BottomSection(
    hideTaskCenter: Boolean = false,
    title: String = "",
    subtitle: String = "",
    iconSize: Int = 0,
    spacing: Float = 0f,
    menuItems: List<MainMeMenuItem>,
    onItemClick: (MainMeMenuItem) -> Unit
) {

    val CustomColors = CompositionLocals.current
    // The current layout direction is read here and passed to MainMeMenuListBuilder together with
    // the other parameters.
    val layoutDirection = LocalLayoutDirection.current

    // spacedBy(0.dp) places the rows with no gap between them inside a full-width card with 12dp
    // rounded corners.
    LazyColumn(
        modifier = Modifier
            .background(
                CustomColors.cardBackground,
                shape = RoundedCornerShape(12.dp)
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        content = MainMeMenuListBuilder(
            menuItems = menuItems,
            hideTaskCenter = hideTaskCenter,
            layoutDirection = layoutDirection,
            title = title,
            subtitle = subtitle,
            spacing = spacing,
            iconSize = iconSize,
            onItemClick = onItemClick
        )
    )
}
