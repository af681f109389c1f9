/*
 * Renders the channel settings page from the view model's UI state: a title bar with its dialogs,
 * a scrollable body of channel details, member avatars, editable fields, owner-only switches,
 * report and delete-or-leave rows, and a share bar fixed at the bottom. Each section collects the
 * same uiState flow with collectAsState, so one emission from the view model recomposes all of
 * them. The page holds no state of its own, so switches and dialogs change only when the view
 * model emits a new state. User actions go back as small action objects, built from the view model
 * (or a context) and a numeric code and invoked at once. The code alone picks the handler that
 * runs.
 */
package app.channel.settings

import app.channel.detail.parseAvatarColor
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import app.baseview.ScreenLayout
import app.channel.detail.ActivityLaunchAction
import app.image.AvatarImage
import app.compose.share.shareReportDialog
import app.core.base.showCopyLinkDialog
import app.theme.AppColors
import app.ui.compose.AppUtils
import channel.detail.view.ChannelShareDialog
import app.theme.LocalColors
import app.ui.compose.noRippleClickable
import app.channel3.SpacerChannel
import com.cloud.sophon.android.android.R

/**
 * Stacks the title bar over two parts: a body that takes the leftover height and scrolls, and a
 * share bar that stays fixed below it. The body is composed only while a channel item is present.
 */
@Composable
fun ChannelSettingScreen(
    viewModel: ChannelSettingsViewModel
) {
    LaunchedEffect(Unit) {
    }
    val colors = LocalColors.current
    // uiStates is a delegated local, so each read, including reads inside click lambdas, goes
    // through the collected State and returns the latest value it holds.
    val uiStates by viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Read once here and used to mirror the chevron images on right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The content slot carries the divider and all the page's dialogs, so dialogs are composed
        // with the title bar and not inside the scrolling body.
        ScreenLayout(
            title = stringResource(id = R.string.channel_setting),
            content = {
                ChannelSettingTitleActions(viewModel, colors, uiStates)
            },
        )
        // Kotlin cannot smart-cast a delegated property, so the reads below use !! even after this
        // check. Each of them re-reads the state and relies on the item still being non-null.
        if (uiStates.channelListViewItem != null) {
            // weight(1f) gives this box all height left after the title and the optional share
            // bar, so only the settings body scrolls and the bar stays pinned at the bottom.
            Box(
                modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                ) {
                    SpacerChannel(modifier = Modifier.height(12.dp))
                    // Each section collects uiState again through viewModel instead of taking
                    // uiStates as an argument.
                    channelUserInfo(viewModel)
                    SpacerChannel(modifier = Modifier.height(12.dp))
                    channelMembersGallery(viewModel)
                    SpacerChannel(modifier = Modifier.height(12.dp))
                    Column(
                        modifier = Modifier
                            .background(colors.surface)
                    ) {
                        // The name row and its divider appear only when isOwner is exactly 1. Any
                        // other value, including 0, hides them.
                        if (uiStates.channelListViewItem!!.isOwner == 1) {
                            Row(
                                modifier = Modifier
                                    .height(60.dp)
                                    .padding(horizontal = 16.dp, vertical = 0.dp)
                                    .noRippleClickable {
                                        // The name row opens the name editor (talk type 1).
                                        // SettingClickAction codes used on this screen are 1 for
                                        // the ID row, 2 for the description row, 3 for report and
                                        // 4 for share. Changing a number changes which handler a
                                        // row reaches.
                                        viewModel.handleIntent(TalkTypeSelected(1))
                                    }
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    modifier = Modifier.weight(1f),
                                    text = stringResource(id = R.string.channel_name),
                                    color = colors.textPrimary,
                                    fontSize = 16.sp,
                                )
                                // Both texts in this row have weight 1, so the name gets half the
                                // width left beside the chevron, on one line with an ellipsis.
                                // channelName must be non-null for owners, because !! throws on
                                // null.
                                Text(
                                    modifier = Modifier.weight(1f),
                                    text = uiStates.channelListViewItem!!.channelName!!,
                                    color = colors.textSecondary,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.End,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // rotationY of 180 flips the arrow horizontally, so in
                                // right-to-left layouts it points toward the reading end. In
                                // left-to-right layouts the rotation is 0.
                                Image(
                                    modifier = Modifier
                                        .size(16.dp)
                                        .graphicsLayer(rotationY = if (layoutDirection == LayoutDirection.Rtl) 180f else 0f),
                                    painter = painterResource(id = R.drawable.ic_right),
                                    contentDescription = null,
                                )
                            }
                            // Padding is applied before background, so the grey fill covers only
                            // the inset width. The result is a 1dp line with 16dp of empty space
                            // at each side.
                            SpacerChannel(
                                Modifier
                                    .height(1.dp)
                                    .padding(horizontal = 16.dp, vertical = 0.dp)
                                    .background(Color(0xFFF4F4F4))
                                    .fillMaxWidth()
                            )
                        }
                        // The whole header row of the description is the click target. The
                        // description text below it is not clickable.
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp,
                                    end = 16.dp,
                                    top = 15.dp,
                                    bottom = 6.dp)
                                .fillMaxWidth()
                                .noRippleClickable {
                                    SettingClickAction(viewModel, 2)()
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = R.string.channel_description),
                                color = colors.textPrimary,
                                fontSize = 16.sp,
                            )
                            Image(
                                modifier = Modifier
                                    .size(16.dp)
                                    .graphicsLayer(rotationY = if (layoutDirection == LayoutDirection.Rtl) 180f else 0f),
                                painter = painterResource(id = R.drawable.ic_right),
                                contentDescription = null,
                            )
                        }
                        // TextUtils.isEmpty is true for both null and "", so a missing or blank
                        // description shows the default string. Otherwise the text is cut to two
                        // lines with an ellipsis.
                        Text(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 17.dp
                            ),
                            text = if (TextUtils.isEmpty(uiStates.channelListViewItem!!.channelDescription)) stringResource(
                                id = R.string.channel_share_high_quality
                            ) else uiStates.channelListViewItem!!.channelDescription!!,
                            color = colors.textSecondary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    SpacerChannel(modifier = Modifier.height(12.dp))
                    // The owner gets the four switch rows between two 12dp spacers. Other users
                    // see only the two spacers stacked.
                    if (uiStates.channelListViewItem!!.isOwner == 1) switchSection(viewModel)
                    SpacerChannel(modifier = Modifier.height(12.dp))
                    // The full 60dp row is the click target for report, not only its label.
                    Box(
                        modifier = Modifier
                            .background(colors.surface)
                            .height(60.dp)
                            .fillMaxWidth()
                            .noRippleClickable {
                                SettingClickAction(viewModel, 3)()
                            },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                start = 16.dp, end = 16.dp
                            ),
                            text = stringResource(id = R.string.report),
                            color = colors.textPrimary,
                            fontSize = 16.sp,
                        )
                    }
                    SpacerChannel(modifier = Modifier.height(12.dp))
                    Box(
                        modifier = Modifier
                            .background(colors.surface)
                            .height(60.dp)
                            .fillMaxWidth()
                            .noRippleClickable {
                                // The current UI state is wrapped in a new MutableState at click
                                // time. The state is not remembered, so the action gets a one-off
                                // holder for that value. Code 1 goes to the delete-or-leave
                                // handler.
                                ChannelSettingOwnerAction(viewModel, mutableStateOf(uiStates), 1)()
                            },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The label follows ownership with the same strings as the confirm button
                        // of the dialog in the title actions: delete for owners, exit for everyone
                        // else.
                        Text(
                            modifier = Modifier.padding(
                                start = 16.dp, end = 16.dp
                            ),
                            text = if (uiStates.channelListViewItem!!.isOwner == 1) stringResource(
                                id = R.string.delete_account_delete
                            ) else stringResource(id = R.string.dialog_exit),
                            color = colors.textPrimary,
                            fontSize = 16.sp,
                        )
                    }
                    // Bottom spacer so the last row does not sit flush against the share bar or
                    // the screen edge.
                    SpacerChannel(modifier = Modifier.height(30.dp))
                }
            }
            // The share bar shows for the owner always, and for others only when inviteLinkStatus
            // is 1. For example, a non-owner with inviteLinkStatus 0 sees no bar and the body
            // fills the full height.
            if (uiStates.channelListViewItem!!.inviteLinkStatus == 1 || uiStates.channelListViewItem!!.isOwner == 1) {
                // A 100dp panel with only its top corners rounded, so it reads as a sheet rising
                // from the bottom edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .background(
                            color = colors.surface, shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Modifier order matters here: the padding comes first, so the rounded button
                    // background and the click area both sit inside the 15dp and 10dp insets.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 15.dp, vertical = 10.dp)
                            .height(55.dp)
                            .background(
                                color = colors.buttonBackground,
                                shape = RoundedCornerShape(
                                    16.dp
                                )
                            )
                            .fillMaxWidth()
                            .noRippleClickable {
                                SettingClickAction(viewModel, 4)()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.share_channel),
                            color = colors.textPrimary,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }

            }

        }
    }
}

/**
 * Shows the avatar, name and channel ID in an 85dp row. The avatar and the ID line each start
 * their own action.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun channelUserInfo(
    viewModel: ChannelSettingsViewModel
) {
    val colors = LocalColors.current
    // Collects uiState separately from the parent screen. Both read the same flow, so they see the
    // same latest value.
    val uiStates by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .background(colors.surface)
            .fillMaxWidth()
    ) {
        // Without a channel item, this block draws an empty surface-coloured column.
        if (uiStates.channelListViewItem != null) {
            Row(
                modifier = Modifier
                    .height(85.dp)
                    .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                SpacerChannel(modifier = Modifier.width(16.dp))
                // When there is no avatar URL, a two-colour gradient circle with the channel's
                // first letter is drawn instead. A colour string that is missing, or that
                // Color.parseColor cannot parse, falls back to a default colour.
                if (TextUtils.isEmpty(uiStates.channelListViewItem!!.channelAvatar)) {
                    // The corner radius equals the box size, and Compose clamps the radius to half
                    // the shortest side, so the 57dp box draws as a circle. Code 2 marks a click
                    // on this drawn avatar, while code 0 marks a click on the image avatar.
                    Box(
                        modifier = Modifier
                            .size(57.dp)
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(
                                        parseAvatarColor(uiStates.channelListViewItem!!.channelAvatarColor1),
                                        parseAvatarColor(uiStates.channelListViewItem!!.channelAvatarColor2)
                                    )
                                ), shape = RoundedCornerShape(57.dp)
                            )
                            .clickable(
                                onClick = {
                                    ChannelSettingOwnerAction(viewModel, mutableStateOf(uiStates), 2)()
                                }),
                        contentAlignment = Alignment.Center
                    ) {
                        // channelNameFirst is required here: a null value throws when there is no
                        // avatar URL.
                        Text(
                            text = uiStates.channelListViewItem!!.channelNameFirst!!,
                            color = colors.surface,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                } else {
                    // The image is cropped to a circle by clip after a circular background. The
                    // same drawable serves as placeholder and error image, so loading and failed
                    // loads look the same.
                    AvatarImage(
                        url = uiStates.channelListViewItem!!.channelAvatar,
                        contentDescription = stringResource(id = R.string.main_me_avatar),
                        modifier = Modifier
                            .size(57.dp)
                            .background(shape = CircleShape, color = colors.surface)
                            .clip(shape = CircleShape)
                            .noRippleClickable {
                                ChannelSettingOwnerAction(viewModel, mutableStateOf(uiStates), 0)()
                            },
                        placeholder = painterResource(id = R.drawable.icon_myself_avatar_01),
                        error = painterResource(id = R.drawable.icon_myself_avatar_01),
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier, verticalArrangement = Arrangement.Top
                ) {
                    // The safe call is followed by !!, so a null item or a null name still throws
                    // here.
                    Text(
                        modifier = Modifier,
                        text = uiStates.channelListViewItem?.channelName!!,
                        color = colors.textPrimary,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The ID line uses the standard clickable, which shows a ripple, unlike the
                    // noRippleClickable rows elsewhere on the page. Code 1 goes to the ID handler.
                    Row(modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 7.dp)
                        .clickable(
                            onClick = {
                                SettingClickAction(viewModel, 1)()
                            }),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start) {
                        // The label, a single space and channelCode are joined by string
                        // concatenation. The copy icon beside them is part of the same click
                        // target.
                        Text(
                            text = stringResource(id = R.string.channel_id) + " " + uiStates.channelListViewItem!!.channelCode,
                            color = colors.textSecondary,
                            fontSize = 12.sp,
                        )
                        SpacerChannel(modifier = Modifier.width(8.dp))
                        Image(
                            modifier = Modifier.size(14.dp), painter = painterResource(
                                id = R.drawable.channel_user_id_copy
                            ), contentDescription = null
                        )
                    }

                }
            }
        }
    }
}

// 仅创建者可见
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun switchSection(
    viewModel: ChannelSettingsViewModel
) {
    // Four owner-only toggle rows share one layout: a title, a hint and a Switch, with 1dp inset
    // dividers between them. ChannelSettingDialogCallback codes 0 to 3 match the rows from top to
    // bottom.
    val colors = LocalColors.current
    val uiStates by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .background(colors.surface)
    ) {
        // The first row ties the public-to-anyone toggle to inviteLinkStatus. The same field
        // decides whether non-owners get the share bar.
        Row(
            modifier = Modifier
                .background(colors.surface)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.public_to_anyone),
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                )
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp, end = 0.dp, top = 7.dp, bottom = 0.dp
                    ),
                    text = stringResource(id = R.string.channel_members_who_join),
                    color = colors.textSecondary,
                    fontSize = 12.sp,
                )
            }
            SpacerChannel(modifier = Modifier.width(24.dp))

            // The Switch is controlled: checked comes only from the state, so a tap calls the
            // callback and the knob moves only after the view model emits a new inviteLinkStatus.
            Switch(
                checked = uiStates.channelListViewItem!!.inviteLinkStatus == 1,
                onCheckedChange = ChannelSettingDialogCallback(viewModel, 0),
                thumbContent = { Box(Modifier.size(27.dp).background(Color.White, CircleShape)) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.Transparent,
                    checkedTrackColor = Color(0xFF34C759),
                    uncheckedThumbColor = Color.Transparent,
                    uncheckedTrackColor = Color(0x29787880),
                    uncheckedBorderColor = Color.Transparent
                )
            )

        }
        // A 1dp divider, inset 16dp on both sides by the padding placed before the background.
        SpacerChannel(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp)
            .height(1.dp)
            .background(Color(0xFFF4F4F4)))
        Row(
            modifier = Modifier
                .background(colors.surface)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.allow_joiners_to_share_files),
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                )
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp, end = 0.dp, top = 7.dp, bottom = 0.dp
                    ),
                    text = stringResource(id = R.string.saving_resources_is_available),
                    color = colors.textSecondary,
                    fontSize = 12.sp,
                )
            }
            SpacerChannel(modifier = Modifier.width(24.dp))
            // On when requireMembershipToSave is exactly 1. Code 1 tells the callback which field
            // the new value is for.
            Switch(
                checked = uiStates.channelListViewItem!!.requireMembershipToSave == 1,
                onCheckedChange = ChannelSettingDialogCallback(viewModel, 1),
                thumbContent = { Box(Modifier.size(27.dp).background(Color.White, CircleShape)) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.Transparent,
                    checkedTrackColor = Color(0xFF34C759),
                    uncheckedThumbColor = Color.Transparent,
                    uncheckedTrackColor = Color(0x29787880),
                    uncheckedBorderColor = Color.Transparent
                )
            )

        }
        SpacerChannel(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp)
            .height(1.dp)
            .background(Color(0xFFF4F4F4)))
        Row(
            modifier = Modifier
                .background(colors.surface)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.channel_subscribed),
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                )
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp, end = 0.dp, top = 7.dp, bottom = 0.dp
                    ),
                    text = stringResource(id = R.string.only_subscribed_members),
                    color = colors.textSecondary,
                    fontSize = 12.sp,
                )
            }
            SpacerChannel(modifier = Modifier.width(24.dp))
            // On when membershipOnly is exactly 1, and code 2 marks this row's changes.
            Switch(
                checked = uiStates.channelListViewItem!!.membershipOnly == 1,
                onCheckedChange = ChannelSettingDialogCallback(viewModel, 2),
                thumbContent = { Box(Modifier.size(27.dp).background(Color.White, CircleShape)) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.Transparent,
                    checkedTrackColor = Color(0xFF34C759),
                    uncheckedThumbColor = Color.Transparent,
                    uncheckedTrackColor = Color(0x29787880),
                    uncheckedBorderColor = Color.Transparent
                )
            )

        }
        SpacerChannel(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp)
            .height(1.dp)
            .background(Color(0xFFF4F4F4)))
        Row(
            modifier = Modifier
                .background(colors.surface)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.share_private_link),
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                )
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp, end = 0.dp, top = 7.dp, bottom = 0.dp
                    ),
                    text = stringResource(id = R.string.correct_password_to_join_channel),
                    color = colors.textSecondary,
                    fontSize = 12.sp,
                )
            }
            SpacerChannel(modifier = Modifier.width(24.dp))
            // This switch is inverted against its field: it is on whenever isPublic is not 1. For
            // example, isPublic 1 shows off, while 0 or any other value shows on. Code 3 marks
            // this row.
            Switch(
                checked = uiStates.channelListViewItem!!.isPublic != 1,
                onCheckedChange = ChannelSettingDialogCallback(viewModel, 3),
                thumbContent = { Box(Modifier.size(27.dp).background(Color.White, CircleShape)) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.Transparent,
                    checkedTrackColor = Color(0xFF34C759),
                    uncheckedThumbColor = Color.Transparent,
                    uncheckedTrackColor = Color(0x29787880),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun channelMembersGallery(
    viewModel: ChannelSettingsViewModel
) {
    // Collects the same uiState as the other sections. It reads channelListViewItem with !! and
    // has no null guard of its own, so it depends on the parent check.
    val uiStates by viewModel.uiState.collectAsState()
    val colors = LocalColors.current
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface)
    ) {
        // The whole header row starts ActivityLaunchAction with the context and code 1. It takes
        // the state as read at click time, wrapped in a fresh MutableState.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .noRippleClickable {
                    ActivityLaunchAction(
                        context,
                        mutableStateOf(uiStates),
                        1
                    )()
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.channel_members),
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                fontSize = 14.sp,
            )
            // The count text is built from the view string, the raw members value and the members
            // string, then a trailing space before the chevron.
            Text(
                text = stringResource(id = R.string.view) + uiStates.channelListViewItem!!.members + stringResource(
                    id = R.string.members
                ) + " ",
                color = colors.textSecondary,
                fontSize = 12.sp,
            )
            Image(
                painter = painterResource(id = R.drawable.ic_right),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .graphicsLayer(rotationY = if (layoutDirection == LayoutDirection.Rtl) 180f else 0f),
            )
        }

        // The grid sits inside a verticalScroll column, so it needs the bounded 90dp height to
        // measure. One cell is 8 + 50 + 8 = 66dp tall, and with the 8dp top content padding the
        // first row ends at 74dp. Any further row is reached by scrolling inside the grid.
        LazyVerticalGrid(
            columns = GridCells.Fixed(5), contentPadding = PaddingValues(8.dp), modifier = Modifier
                .height(90.dp)
        ) {
            // Each comma-separated piece of members becomes one cell. For example, "a,b,c" gives
            // three cells in one row, and seven pieces give two rows. An empty string still gives
            // one cell with an empty url, and a null members value throws.
            items(uiStates.channelListViewItem!!.members!!.split(",")) { member ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.Transparent
                    )
                ) {
                    Column(

                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The piece is passed to the image as given, without trimming, so "a, b"
                        // gives " b" as the second url.
                        AvatarImage(
                            url = member,
                            contentDescription = stringResource(id = R.string.main_me_avatar),
                            modifier = Modifier
                                .size(50.dp)
                                .background(shape = CircleShape, color = colors.surface),
                            placeholder = painterResource(id = R.drawable.icon_myself_avatar_01),
                            error = painterResource(id = R.drawable.icon_myself_avatar_01),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}

/**
 * The line that closes the title bar of the settings page, and the dialogs that the page's state opens: delete or
 * leave, report, the share sheet and the copied link.
 */
@Composable
private fun ChannelSettingTitleActions(viewModel: ChannelSettingsViewModel, colors: AppColors, uiStates: ChannelSettingModel) {
    // The divider is drawn before the early return, so it appears under the title even while there
    // is no channel.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(colors.divider)
    )
    // Without a channel item no dialog is composed, so dialog flags set in the state have no
    // visible effect until the item arrives.
    val channel = uiStates.channelListViewItem ?: return
    val isOwner = channel.isOwner == 1
    // Shows the delete-or-leave confirmation. Its title and confirm label follow ownership, with a
    // red confirm colour. The two button lambdas send codes 15 and 16 back through
    // SettingClickAction.
    AppUtils.showChannelCustomDialog(
        uiStates.isShowDeleteAccountDialog,
        stringResource(if (isOwner) R.string.delete_this_channel else R.string.exit_this_channel),
        stringResource(if (isOwner) R.string.delete_account_delete else R.string.dialog_exit),
        Color.Red,
        stringResource(R.string.delete_account_cancel),
        { SettingClickAction(viewModel, 15)() },
        { SettingClickAction(viewModel, 16)() },
    )
    // Shows the report dialog, driven by three state fields. Cancel, text input, submit and
    // group-detail taps send codes 5 to 8, and a chosen reason goes through
    // ChannelSettingDialogCallback with code 4.
    shareReportDialog(
        isShow = uiStates.isShowShareReportDialog,
        canSubmit = uiStates.isShareReportDialogSubmitEnable,
        reasonList = uiStates.shareReportReasonList,
        onCancel = { SettingClickAction(viewModel, 5)() },
        onSelectReason = ChannelSettingDialogCallback(viewModel, 4),
        onTextContent = { SettingClickAction(viewModel, 6)() },
        onSubmit = { SettingClickAction(viewModel, 7)() },
        onDetailGroupInfo = { SettingClickAction(viewModel, 8)() },
    )
    // Shows the share sheet while isShowGalteFenDialog is set, with expiration options hidden and
    // enabled passed as false. Hiding sends code 9, and an item tap goes through callback code 6.
    ChannelShareDialog(
        isVisible = uiStates.isShowGalteFenDialog,
        isPrivate = uiStates.isSharePrivate,
        shareOperationList = uiStates.shareOperationList,
        currentExpirationType = uiStates.currentExpirationType,
        showExpirationOptions = false,
        enabled = false,
        onHidden = { SettingClickAction(viewModel, 9)() },
        onItemClick = ChannelSettingDialogCallback(viewModel, 6),
    )
    // Shows the copied-link dialog with linkShow as its text. Its two callbacks send codes 12 and
    // 13.
    showCopyLinkDialog(uiStates.isShowCopyLinkDialog, uiStates.linkShow, { SettingClickAction(viewModel, 12)() }, { SettingClickAction(viewModel, 13)() })
}
