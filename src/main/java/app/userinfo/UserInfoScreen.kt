/*
 * Builds the user profile screen with Jetpack Compose. MyselfScreen collects the view model's
 * state and stacks ProfileView under a full-screen loading overlay. ProfileView takes the avatar,
 * nickname and email from that state, builds version and device strings from the platform, and
 * lays out rows made by UsualView and separated by UsualLine. The screen never changes state
 * directly: every tap becomes an intent object passed to viewModel.handleIntent. The avatar sheet
 * and the delete-account dialog are shown or hidden only by flags in the collected state.
 */
package app.userinfo

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ads4.DistributionChannelState
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.ui.avatar.UserAvatarDialog
import app.ui.compose.WindowStyler
import app.theme.AppColors
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.DistributionChannel
import com.cloud.sophon.android.models.enums.LocalAvatarType
import app.ui.base.FullScreenLoading

/**
 * Shows the version and device rows, whose onClick does nothing, and a subscription row that only
 * appears when the distribution channel is not OFF_STORE. Both strings arrive already formatted
 * from ProfileView.
 */
@Composable
fun BottomView(
    versionInfo: String,
    deviceInfo: String,
    onSubscriptionManagerClick: () -> Unit
) {
    val colorScheme = CompositionLocals.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        UsualView(leftRes = stringResource(id = R.string.version_info),
            rightKind = 0,
            imgId = 0,
            rightText = versionInfo,
            onClick = {}
        )
        UsualLine(colorScheme)
        UsualView(leftRes = stringResource(id = R.string.device_info),
            rightKind = 0,
            imgId = 0,
            rightText = deviceInfo,
            onClick = {}
        )
        // The divider sits inside the condition along with the subscription row, so hiding the row
        // leaves no trailing line after the device row.
        if (DistributionChannelState.channel.value != DistributionChannel.OFF_STORE) {
            UsualLine(colorScheme)
            UsualView(
                leftRes = stringResource(id = R.string.subscription_management),
                rightKind = 0,
                imgId = 0,
                rightText = "",
                onClick = onSubscriptionManagerClick,
                hasArrow = true
            )
        }
    }
}

/**
 * Full-width button with a white container and a label in the theme's primaryText color. The
 * surface background is drawn before the 8dp padding, so the padding lies inside the rounded
 * background.
 */
@Composable
fun LogoutButton(onClick: () -> Unit) {
    val colorScheme = CompositionLocals.current
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .background(colorScheme.surface, RoundedCornerShape(8.dp))
            .padding(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.White),
        content = {
            Text(
                text = stringResource(id = R.string.logout),
                color = colorScheme.primaryText
            )
        }
    )
}

/**
 * FullScreenLoading is declared after ProfileView in the same Box, so it draws on top of the
 * profile content. Here the collected state only supplies isLoading.
 */
@Composable
fun MyselfScreen(viewModel: UserInfoViewModel) {
    val state by viewModel.state.collectAsState()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ProfileView(viewModel)
        FullScreenLoading(state.isLoading)
    }
}

/**
 * Reads the view model state once and passes plain values down to its sections. Every callback
 * only forwards an intent, so any change on screen must come back through state. The avatar sheet
 * and delete dialog are emitted after the scrolling Column, so they do not scroll with it.
 */
@Composable
fun ProfileView(viewModel: UserInfoViewModel) {
    val colorScheme = CompositionLocals.current
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorScheme.pageBackground)
            .padding(start = 5.dp, bottom = 20.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(20.dp))
        val currentAvatar = state.currentAvatar
        val nickName = state.nickname
        val email = state.email
        // A tap on the avatar only sets the sheet flag to true. The sheet itself becomes visible
        // when state.isShowBottomDialog changes.
        TopView(
            currentAvatar = currentAvatar,
            nickname = nickName,
            email = email,
            onAvatarClick = {
                viewModel.handleIntent(ShowBottomSheetDialog(true))
            },
            onUserNameClick = {
                viewModel.handleIntent(ResetNickname.INSTANCE)
            },
            onEmailClick = {
                viewModel.handleIntent(ResetEmail.INSTANCE)
            }
        )
        Spacer(Modifier.height(20.dp))

        // 获取应用的版本号
        // 获取应用的版本信息
        val versionInfo = try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            // From API 28 (P) the long version code is read. Older devices read the int field and
            // widen it to Long, so both branches produce the same type.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
            // ServiceUtils.prepare(viewModel) is called before each verbose log in this
            // composable, including the failure branch and the device block.
            ServiceUtils.prepare(viewModel)
            JsonLogger.logVerbose("AppInfo --> Version Name: $versionName, Version Code: $versionCode")
            "$versionName($versionCode)"
        } catch (e: PackageManager.NameNotFoundException) {
            ServiceUtils.prepare(viewModel)
            JsonLogger.logVerbose("AppInfo --> Failed to get version info $e")
            context.getString(R.string.myself_failed_to_get_version_info)
        }

        // 获取设备的品牌和型号
        // 获取设备的品牌和型号信息
        val deviceInfo = run {
            val brand = Build.BRAND
            val model = Build.MODEL
            ServiceUtils.prepare(viewModel)
            JsonLogger.logVerbose("DeviceInfo --> Brand: $brand, Model: $model")
            "$brand($model)"
        }
        BottomView(
            versionInfo,
            deviceInfo,
            {
                // This intent can only be sent while BottomView shows the subscription row, which
                // depends on the distribution channel.
                viewModel.handleIntent(UserInfoIntent.NavigateToSubscriptionManagerActivity.INSTANCE)
            })
        Spacer(Modifier.height(20.dp))
        // Uses rightKind 0 with empty text, so only the label and the arrow are visible.
        UsualView(
            leftRes = stringResource(id = R.string.language_operation),
            rightKind = 0,
            imgId = 0,
            rightText = "",
            onClick = {
                viewModel.handleIntent(NavigateToLanguageActivity.INSTANCE)
            },
            hasArrow = true
        )
        Spacer(Modifier.height(20.dp))
        // The tap only raises the delete-account dialog flag. The actual deletion intent comes
        // from that dialog's confirm button further down.
        UsualView(
            leftRes = stringResource(id = R.string.delete_account),
            rightKind = 0,
            imgId = 0,
            rightText = "",
            onClick = {
                viewModel.handleIntent(ShowDeleteAccountDialog(true))
            },
            hasArrow = true
        )
        Spacer(
            Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
        )
        Spacer(Modifier.height(20.dp))
        LogoutButton(onClick = {
            viewModel.handleIntent(LogoutToLogin.INSTANCE)
        })
        Spacer(Modifier.height(30.dp))
    }
    // filterIsInstance keeps only the LocalAvatarType entries of avatarUrls and drops any other
    // elements. Picking an avatar sends ResetUserAvatar with the chosen value. Dismissing sends
    // ShowBottomSheetDialog(false) to clear the flag.
    UserAvatarDialog(
        avatarList = state.avatarUrls.filterIsInstance<LocalAvatarType>(),
        onActionClick = { data ->
            viewModel.handleIntent(ResetUserAvatar(data))
        },
        onDismissRequest = {
            viewModel.handleIntent(ShowBottomSheetDialog(false))
        },
        show = state.isShowBottomDialog,
    )
    // Confirm sends only DeleteAccount and does not clear the show flag itself. The dialog stays
    // visible until state.isShowDeleteAccountDialog becomes false. Cancel clears that flag
    // directly.
    WindowStyler.CustomDialog(
        title = stringResource(id = R.string.delete_account_title),
        message = stringResource(id = R.string.delete_account_message),
        cancelDurationMillis = 0L,
        confirmText = stringResource(id = R.string.delete_account_delete),
        cancelText = stringResource(id = R.string.delete_account_cancel),
        onConfirm = {
            viewModel.handleIntent(DeleteAccount.INSTANCE)
        },
        onCancel = {
            viewModel.handleIntent(ShowDeleteAccountDialog(false))
        },
        show = state.isShowDeleteAccountDialog,
    )
}

/**
 * Shows the avatar image row and the nickname and email text rows in one surface block. The email
 * row is still clickable but has no arrow, unlike the other two rows.
 */
@Composable
fun TopView(
    currentAvatar: LocalAvatarType,
    nickname: String,
    email: String,
    onAvatarClick: () -> Unit,
    onUserNameClick: () -> Unit,
    onEmailClick: () -> Unit
) {
    val colorScheme = CompositionLocals.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses rightKind 1, so UsualView reads imgId and shows the image instead of rightText.
        UsualView(
            leftRes = stringResource(id = R.string.personal_face_img),
            imgId =
            when (currentAvatar) {
                // Six enum values map to six drawables in order. Any other value falls back to the
                // first avatar drawable.
                LocalAvatarType.AVATAR_0 -> R.drawable.icon_myself_avatar_01
                LocalAvatarType.AVATAR_1 -> R.drawable.icon_myself_avatar_02
                LocalAvatarType.AVATAR_2 -> R.drawable.icon_myself_avatar_03
                LocalAvatarType.AVATAR_3 -> R.drawable.icon_myself_avatar_04
                LocalAvatarType.AVATAR_4 -> R.drawable.icon_myself_avatar_05
                LocalAvatarType.AVATAR_5 -> R.drawable.icon_myself_avatar_06
                else -> R.drawable.icon_myself_avatar_01
            },
            rightKind = 1,
            rightText = "",
            onClick = onAvatarClick,
            hasArrow = true
        )
        UsualLine(colorScheme) // 分割线
        UsualView(leftRes = stringResource(id = R.string.nickname),
            rightKind = 0,
            imgId = 0,
            rightText = nickname,
            onClick = onUserNameClick,
            hasArrow = true
        )
        UsualLine(colorScheme) // 分割线
        UsualView(leftRes = stringResource(id = R.string.email),
            rightKind = 0,
            imgId = 0,
            rightText = email,
            onClick = onEmailClick,
            hasArrow = false
        )
    }
}

/**
 * A 1dp full-width divider, inset 10dp on both sides, in the theme's divider color.
 */
@Composable
fun UsualLine(colors: AppColors) {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        thickness = 1.dp,
        color = colors.divider
    )
}

/**
 * Generic settings row with the label at the start. A weighted spacer pushes the right-hand
 * content and the optional arrow to the far end. imgId is only read when rightKind is 1, so the 0
 * passed by text rows is never used. The default color is read from CompositionLocals in the
 * caller's composition.
 */
@Composable
fun UsualView(
    leftRes: String,
    color: Color = CompositionLocals.current.primaryText,
    rightKind: Int,
    imgId: Int,
    rightText: String,
    hasArrow: Boolean = false,
    onClick: () -> Unit
) {
    val colorScheme = CompositionLocals.current
    // Read so the arrow can be mirrored in right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    // The whole row area, including the padding, takes clicks, because clickable is applied on the
    // outer Box before the Row's padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorScheme.surface, RoundedCornerShape(12.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart, // 设置子元素的对齐方式为左上角
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                content = {
                    Text(
                        text = leftRes,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(vertical = 10.dp),
                        color = color,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(Modifier.weight(1f))
                    // 0: text on the right, 1: image on the right, anything else: nothing
                    when (rightKind) {
                        0 -> {
                            Text(
                                text = rightText,
                                color = colorScheme.secondaryText,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }

                        // The image is a fixed 50dp square. Its content description is always the
                        // avatar label string, whatever imgId shows.
                        1 -> {
                            Image(
                                painter = painterResource(id = imgId),
                                contentDescription = stringResource(id = R.string.personal_face_img),
                                modifier = Modifier
                                    .padding(1.dp)
                                    .width(50.dp)
                                    .height(50.dp)
                            )
                        }
                    }
                    Spacer(Modifier.width(8.dp))
                    if (hasArrow) {
                        // A rotationY of 180 degrees flips the arrow horizontally under RTL, so it
                        // points toward the end side in both directions.
                        Image(
                            painter = painterResource(id = R.drawable.icon_go_in_way),
                            contentDescription = null,
                            modifier = Modifier
                                .width(16.dp)
                                .height(16.dp)
                                .graphicsLayer(
                                    rotationY = if (layoutDirection == LayoutDirection.Rtl) 180f else 0f
                                )
                        )
                    }
                }
            )
        }
    )
}
