/*
 * Builds the Compose UI for previewing a received share code: a sender header, one row per shared
 * directory entry, and a dialog wrapper that fades the preview in and out. ShareCodePreviewDialog
 * owns visibility and analytics, and hands the share info, item list and callbacks to
 * ShareCodePreviewContent3. ShareUserInfoView renders the sender and expiry line from a
 * ShareInfoViewItem. DirectoryListItem renders a single DirectoryListViewItem. Colors come from
 * CompositionLocals.current.
 */
@file:JvmName("ShareCodePreviewDialogKt")

package app.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.LocalAvatarType

import analytics.AnalyticsTracker
import app.ixlaria.DirectoryListItemImage
import app.theme.CompositionLocals

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows one entry as a fixed 55 dp thumbnail, then the name and update time stacked beside it,
 * with 5 dp vertical padding per row.
 */
@Composable
fun DirectoryListItem(item: DirectoryListViewItem) {
    val appColors = CompositionLocals.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // TopStart alignment places the thumbnail, while the play badge overrides it with its own
        // center alignment, so the badge sits over the middle of the image.
        Box(modifier = Modifier.size(55.dp), contentAlignment = Alignment.TopStart) {
            DirectoryListItemImage(item, modifier = Modifier.fillMaxSize())
            // Only video entries get the 20 dp play badge; every other extension type shows the
            // bare thumbnail.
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
        // Weight 1f gives the text column whatever width the thumbnail and the two 8 dp spacers
        // leave, so a long name is cut by the ellipsis instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.fileName,
                style = MaterialTheme.typography.bodyMedium.copy(color = appColors.r),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Date(long) reads the value as milliseconds since the epoch, so a value in seconds
            // would show a time close to the epoch.
            val updateTime = item.updateTime
            // A new formatter is built on each composition, giving two-digit month and day, a
            // four-digit year and a 24-hour time in the device locale; any exception leaves the
            // time line blank rather than failing the row.
            val updateTimeString = try {
                SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(
                    Date(updateTime)
                )
            } catch (e: Exception) {
                ""
            }
            Text(
                text = updateTimeString,
                style = MaterialTheme.typography.bodySmall.copy(color = appColors.H, fontSize = 10.sp),
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 * The submit callback reaches the content as onClick, and the clickable flag and the visible flag
 * are passed through unchanged.
 */
@Composable
fun ShareCodePreviewDialog(
    visible: Boolean,
    shareCodeInfo: ShareInfoViewItem,
    shareCodeDirectoryItems: List<DirectoryListViewItem>,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    clickable: Boolean,
) {
    LaunchedEffect(visible) {
        // Keyed on the flag, so the event is sent once each time the preview becomes visible,
        // not on every recomposition.
        if (visible) {
            AnalyticsTracker.logEvent("share_page_preview_show", mapOf(Pair("content", "")))
        }
    }
    // The content stays composed while it fades out, so it can receive visible = false before it
    // leaves the screen.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        ShareCodePreviewContent3(
            clickable = clickable,
            visible = visible,
            onClick = onSubmit,
            shareInfo = shareCodeInfo,
            items = shareCodeDirectoryItems,
            onDismiss = onDismiss,
        )
    }
}

/**
 * Shows the sender's local avatar, a "files from" line and an expiry line for the share.
 */
@Composable
fun ShareUserInfoView(item: ShareInfoViewItem) {
    val appColors = CompositionLocals.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first six avatar types each map to their own drawable; any other value falls
            // back to the first avatar.
            val resId = when (item.localAvatarType) {
                LocalAvatarType.AVATAR_0 -> R.drawable.icon_myself_avatar_01
                LocalAvatarType.AVATAR_1 -> R.drawable.icon_myself_avatar_02
                LocalAvatarType.AVATAR_2 -> R.drawable.icon_myself_avatar_03
                LocalAvatarType.AVATAR_3 -> R.drawable.icon_myself_avatar_04
                LocalAvatarType.AVATAR_4 -> R.drawable.icon_myself_avatar_05
                LocalAvatarType.AVATAR_5 -> R.drawable.icon_myself_avatar_06
                else -> R.drawable.icon_myself_avatar_01
            }
            // Crop scaling fills the 48 dp square before the circular clip, so the avatar has no
            // empty bands.
            Image(
                painter = painterResource(resId),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(11.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A nickname that is empty or only whitespace counts as blank, so the sender's
                // email is shown instead.
                Text(
                    text = if (item.nickname.isNotBlank()) {
                        stringResource(R.string.files_from, item.nickname)
                    } else {
                        stringResource(R.string.files_from, item.email)
                    },
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = appColors.r,
                        fontSize = 14.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(5.dp))
                // For shares that expire, expireTime is divided by 86400 (seconds per day) with
                // integer division: 172800 gives "2" and 100000 gives "1". A zero or negative
                // value passes an empty argument instead of a number.
                val expireTitle = if (item.isWillExpire) {
                    stringResource(
                        R.string.expire_on,
                        if (item.expireTime <= 0L) ""
                        else "${item.expireTime / 86400}"
                    )
                } else {
                    // Shares that do not expire show the permanent-validity text and ignore
                    // expireTime.
                    stringResource(R.string.permanent_validity)
                }
                Text(
                    text = expireTitle,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = appColors.H,
                        fontSize = 12.sp,
                    ),
                )
            }
        }
    }
}
