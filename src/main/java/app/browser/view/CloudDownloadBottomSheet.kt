/*
 * Draws a dimmed full-screen overlay with a bottom sheet that lists cloud download items, and
 * passes every user action out through the callback parameters. CloudDownloadBottomSheet builds
 * the sheet: an optional VIP trial banner, then TitleRow with the item count and a save-all link,
 * then either an empty-state error or one DownloadItemRow per item. Each row hands its item to
 * RightDownloadButton, which picks a progress bar or an action button from DownloadItem.state. The
 * only state kept here is the remembered interaction source on the inner box.
 */
@file:JvmName("CloudDownloadBottomSheet")
package app.browser.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DownloadItem
import com.cloud.sophon.android.android.models.views.DownloadState
import app.ui.base.FullScreenError
import app.theme.LocalAppColors

/**
 * 云下载底部弹窗
 */
@Composable
fun CloudDownloadBottomSheet(
    visible: Boolean,
    downloadList: List<DownloadItem>,
    onDismiss: () -> Unit,
    onDownloadClick: (DownloadItem) -> Unit,
    onSaveAllClick: () -> Unit,
    showVipDialog: () -> Unit,
    onPlayVideo: (DownloadItem) -> Unit,  // 播放视频回调
    showVipTrial: Boolean
) {
    // 如果不可见就不渲染
    if (!visible) return
    val appColors = LocalAppColors.current
    // Full-screen scrim: a tap anywhere that the inner box does not consume reaches this clickable
    // and calls onDismiss.
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color(0x80000000))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The clickable with no indication and an empty onClick consumes taps on the sheet itself,
        // so they never reach the scrim's onDismiss. Without it, any tap inside the sheet would
        // close it. remember keeps the same MutableInteractionSource across recompositions.
        Box(modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {}), contentAlignment = Alignment.TopStart
        ) {
            // clip, border and background all use the same top-rounded shape, so the corners
            // match. The top padding is 0 when the banner is shown, so the banner sits flush under
            // the rounded edge. Because padding wraps height, the padding adds to the height: on
            // an 800dp screen the content is 400dp, and the sheet is 416dp tall without the
            // banner.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
                    .border(width = 1.dp, color = appColors.cardBackground, shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
                    .background(appColors.cardBackground, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
                    .padding(top = if (showVipTrial) 0.dp else 16.dp)
                    .height(LocalConfiguration.current.screenHeightDp.dp / 2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 云下载-VIP试用
                if (showVipTrial) {
                    // The banner gets its own top-rounded clip so its colored background follows
                    // the sheet's corners.
                    VipTrialModule(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                        showVipDialog = showVipDialog
                    )
                }

                // 发现视频 全部保存
                TitleRow(count = downloadList.size, onSaveAllClick = onSaveAllClick)

                // 下载任务项
                Divider()
                // With an empty list, FullScreenError replaces the list, while TitleRow above
                // still shows a count of 0.
                if (downloadList.isEmpty()) {
                    FullScreenError(ScreenErrorType.NO_RECORD)
                } else {
                    // Only visible rows are composed. No key is passed to items, so rows are
                    // tracked by list position rather than by item identity.
                    LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top) {
                        items(downloadList) { item ->
                            DownloadItemRow(item, onDownloadClick, onPlayVideo)
                        }
                    }
                }
                // Keeps a 16dp gap at the bottom of the fixed-height column, below the list or the
                // error.
                Spacer(modifier = Modifier.height(16.dp))
            }

        }
    }
}

/**
 * 下载项
 */
@Composable
fun DownloadItemRow(item: DownloadItem, onDownloadClick: (DownloadItem) -> Unit, onPlayVideo: (DownloadItem) -> Unit) {
    // Lays out one row: a fixed 26dp icon, a text column weighted to take the leftover width, and
    // the 70dp action button on the right.
    val appColors = LocalAppColors.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 缩略
        Icon(
            painter = painterResource(R.drawable.icon_browser_cloud_task_item),
            contentDescription = "download icon",
            modifier = Modifier.size(26.dp),
            tint = Color.Unspecified
        )

        // Horizontal gap between the icon and the text column.
        Spacer(modifier = Modifier.width(12.dp))

        // 文字信息列
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A single line with an ellipsis keeps long file names from growing the row; the
            // weighted column absorbs the width instead.
            Text(
                text = item.fileName,
                color = appColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(5.dp))

            // 大小
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // ifEmpty only covers a zero-length size string, which then shows the "unknown"
                // resource. A size made only of spaces is shown as it is.
                Text(
                    text = item.fileSize.ifEmpty { stringResource(R.string.unknown) },
                    color = Color.Gray,
                    fontSize = 12.sp
                )

                Spacer(modifier = Modifier.width(9.dp))

                // 失败信息
                Text(
                    text = if (item.state == DownloadState.FAILED) {
                        // The failure label appears only for FAILED. Every other state renders an
                        // empty text, so the size keeps its place.
                        stringResource(R.string.download_failed)
                    } else {
                        ""
                    },
                    color = Color(0xFFFF3B30),
                    fontSize = 12.sp
                )
            }
        }

        // Keeps at least 8dp between the text column and the action button.
        Spacer(modifier = Modifier.width(8.dp))

        // 右侧按钮：保存或进度/失败占位
        RightDownloadButton(item, onDownloadClick, onPlayVideo)
    }
}

/**
 * A pill button with fixed 16dp/8dp content padding. With the 70dp width that callers pass, 38dp
 * is left for the label.
 */
@Composable
private fun ItemRightButton(
    modifier: Modifier,
    text: String,
    fontSize: TextUnit = 12.sp,
    shape: RoundedCornerShape = RoundedCornerShape(999.dp),
    colors: ButtonColors,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(text = text, fontSize = fontSize)
    }
}

/**
 * Draws a read-only progress pill: a fill layer whose width is a fraction of the box, with
 * centered text on top.
 */
@Composable
private fun ProgressButton(
    progress: Float,
    modifier: Modifier = Modifier,
    text: String = "",
    backgroundColor: Color,
    progressColor: Color,
    textColor: Color,
) {
    // The clamp keeps the fraction valid for fillMaxWidth: 1.3 becomes 1 and -0.2 becomes 0. With
    // a blank text, the label is the truncated percent, so 0.456 shows "45%". Values from 0.995 up
    // to 1 show "99%" until they reach 1.
    val clampedProgress = progress.coerceIn(0f, 1f)

    // RoundedCornerShape(50) is a percentage shape, so the box is a pill at any size. Clipping
    // this outer box also clips the fill layer drawn inside it. A fill of 0.25 covers 17.5dp of
    // 70dp.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))     // ✅ 用圆角裁剪 Box
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // 进度层
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(clampedProgress)
                .background(progressColor)
                .align(Alignment.CenterStart)
        )

        // 文字层
        Text(
            text = if (text.isBlank()) "${(clampedProgress * 100).toInt()}%" else text,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            fontSize = 12.sp
        )
    }
}

/**
 * Picks the right-hand control for an item from its state. Clicks go to onClick for saving and to
 * onPlayVideo for playing.
 */
@Composable
fun RightDownloadButton(item: DownloadItem, onClick: (DownloadItem) -> Unit, onPlayVideo: (DownloadItem) -> Unit) {
    // Every state shares this 70x36dp size, so the row layout stays the same width when the state
    // changes.
    val size = Modifier
        .width(70.dp)
        .height(36.dp)

    // DOWNLOADING shows ProgressButton, which has no click handler, so a row cannot be tapped
    // while it is downloading.
    when (item.state) {
        DownloadState.DOWNLOADING -> {
            // The empty text makes ProgressButton show the percentage computed from item.progress.
            ProgressButton(
                progress = item.progress,
                modifier = size,
                text = "",
                backgroundColor = Color.Gray.copy(alpha = 0.4f),
                progressColor = Color(0xFF11161A),
                textColor = Color.White
            )
        }

        else -> {
            // FAILED uses the same save action as NOT_STARTED, so tapping a failed item calls onClick
            // again. Any other state gets an empty label and a click that does nothing.
            val (text, onClickItem) = when (item.state) {
                // 保存
                DownloadState.NOT_STARTED, DownloadState.FAILED -> stringResource(R.string.save) to { onClick(item) }
                // 播放
                DownloadState.COMPLETED -> stringResource(R.string.play) to { onPlayVideo(item) }
                else -> "" to {}
            }
            // Every non-downloading state uses the same dark container and white content; only the
            // label and the action differ.
            ItemRightButton(
                modifier = size,
                text = text,
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF11161A),
                    contentColor = Color.White
                ),
                onClick = onClickItem
            )
        }
    }
}

/**
 * 云下载-VIP试用
 */
@Composable
fun VipTrialModule(modifier: Modifier, showVipDialog: () -> Unit) {
    val appColors = LocalAppColors.current
    // The banner's background is applied before the padding, so the color fills the padded area
    // too.
    Box(
        modifier = modifier
            .background(Color(0xFFFFF2DC))
            .padding(horizontal = 15.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 一行：图标 + 文字 + 开通按钮
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Color.Unspecified as the tint draws the drawable in its own colors instead of a
            // single tint.
            Icon(painter = painterResource(R.drawable.icon_myselft_member_card), contentDescription = "VIP icon", modifier = Modifier.size(30.dp), tint = Color.Unspecified)
            Spacer(modifier = Modifier.width(12.dp))
            // 中间的文字：标题 + 副标题
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.cloud_save_trial),
                    color = Color(0xFF6D451C),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(450)
                )
                Text(
                    text = stringResource(R.string.free_users_limit),
                    color = Color(0xFFCE9E70),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(380)
                )
            }
            // Calls showVipDialog on each tap; this composable keeps no state about the dialog.
            Button(
                onClick = { showVipDialog() },
                modifier = Modifier.height(32.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF37363F), contentColor = Color(0xFFFEE0AF)),
                contentPadding = PaddingValues(horizontal = (8).dp, vertical = 6.dp),
            ) {
                Text("", fontSize = 12.sp)
            }
        }
    }
}

/**
 * 操作标题
 */
@Composable
fun TitleRow(count: Int, onSaveAllClick: () -> Unit) {
    val appColors = LocalAppColors.current
    // Fixed 54dp height, with the same top-rounded clip, border and background as the sheet, so
    // the header matches the sheet's corners when no banner is above it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)  // 使用固定高度 54
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .border(width = 1.dp, color = appColors.cardBackground, shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(appColors.cardBackground, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // found_videos is a format string that receives count as its argument.
        Text(
            text = stringResource(R.string.found_videos, count),
            color = appColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight(450)
        )
        // Spacer 把后续内容推到最右边
        Spacer(modifier = Modifier.weight(1f))
        // The weighted spacer before this text pushes it to the right edge. It calls
        // onSaveAllClick on any tap, whatever the count or item states, including when the list is
        // empty.
        Text(
            text = stringResource(R.string.save_all),
            color = Color(0xFF1B74DA),
            fontSize = 14.sp,
            modifier = Modifier.clickable { onSaveAllClick() },
            fontWeight = FontWeight(450)
        )
    }
}
