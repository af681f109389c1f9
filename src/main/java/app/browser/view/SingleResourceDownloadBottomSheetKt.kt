/*
 * Shows a modal bottom sheet for one download item, built only while `visible` is true, with a
 * preview, the file name, a tappable VIP image, the file size and an action button.
 * `BottomDownloadButton` reads `DownloadItem.state` and picks either a progress bar or a button
 * that calls back into the caller. The sheet holds no download state of its own: it renders what
 * `DownloadItem` carries, and every action goes out through the `onDismiss`, `showVipDialog`,
 * `onDownloadClick` and `onPlayVideo` lambdas. `ProgressButton` layers a background, a partial
 * fill and a label in one clipped box, and `ShowVideoTimeView` lays a duration badge over a
 * network image.
 */
@file:JvmName("SingleResourceDownloadBottomSheetKt")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.browser.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core.modifier.clipRounded
import app.theme.LocalAppColorsContext
import app.ui.base.ImageLoad

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DownloadItem
import com.cloud.sophon.android.android.models.views.DownloadState

/**
 * 单个资源下载信息底部弹窗
 */
@Composable
fun SingleResourceDownloadBottomSheet(
    visible: Boolean,
    downloadItem: DownloadItem,
    onDismiss: () -> Unit,
    showVipDialog: () -> Unit,
    onDownloadClick: (DownloadItem) -> Unit,
    onPlayVideo: (DownloadItem) -> Unit,
    hasThumbnail: Boolean,
) {
    // Returning before `rememberModalBottomSheetState` runs means no sheet state is kept while
    // hidden, so a new state is created each time `visible` turns true again.
    if (!visible) return

    val appColors = LocalAppColorsContext.current
    // With `skipPartiallyExpanded` set, the sheet opens straight to full height and has no
    // half-height stop.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swiping down or tapping outside only calls `onDismiss`; the sheet stays in composition until
    // the caller passes `visible = false`. The empty `dragHandle` removes the default handle bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = modalBottomSheetState,
        containerColor = appColors.surfaceColor,
        shape = RoundedCornerShape(12.dp),
        dragHandle = {}
    ) {
        // Padding is start, top, end, bottom, so the bottom gets 34dp against 22dp at the top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp, 22.dp, 20.dp, 34.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `filePreview` and `totalTime` are read only in the thumbnail branch; without a
                // thumbnail, a fixed local icon at 80dp is shown instead.
                if (hasThumbnail) {
                    ShowVideoTimeView(
                        Modifier
                            .height(69.dp)
                            .width(93.dp),
                        item = downloadItem
                    )
                } else {
                    // A video file's icon on a tinted square.
                    Image(
                        painter = painterResource(R.drawable.ic_video),
                        contentDescription = null,
                        modifier = Modifier
                            .size(80.dp)
                            .background(appColors.linkColor.copy(alpha = 0.15f))
                    )
                }

                // `weight(1f)` gives the name whatever width the preview and the 50dp VIP image
                // leave, and long names stop at two lines with an ellipsis.
                Text(
                    text = downloadItem.fileName,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = appColors.linkColor,
                        textAlign = TextAlign.Center
                    ),
                    softWrap = true,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(8.dp, 0.dp, 0.dp, 0.dp)
                        .weight(1f)
                )

                // `clickable` comes before `padding`, so the whole 50x45dp box takes taps while
                // the image itself is drawn 10dp shorter at the bottom. `align(Top)` keeps it at
                // the top of the row, not centred like the other two children.
                Image(
                    modifier = Modifier
                        .size(50.dp, 45.dp)
                        .clickable { showVipDialog() }
                        .align(Alignment.Top)
                        .padding(0.dp, 0.dp, 0.dp, 10.dp),
                    painter = painterResource(R.mipmap.img_download_vip_purchase),
                    contentDescription = "vip"
                )
            }

            Spacer(Modifier.height(9.dp))

            // `fileSize` is already a display string and is shown unchanged.
            Text(
                text = downloadItem.fileSize,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = appColors.linkColor.copy(alpha = 0.5f),
                    fontSize = 8.sp,
                ),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(21.dp))
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = appColors.linkColor.copy(alpha = 0.1f)
            )
            // The action button sits directly under the divider and gets the same item and
            // callbacks the sheet received.
            BottomDownloadButton(downloadItem, onDownloadClick, onPlayVideo)
        }
    }
}

@Composable
fun BottomDownloadButton(
    item: DownloadItem,
    onDownloadClick: (DownloadItem) -> Unit,
    onPlayVideo: (DownloadItem) -> Unit
) {
    // `appColors` is read here, but every branch below uses fixed colours.
    val appColors = LocalAppColorsContext.current
    // Every branch shares this full-width, 55dp-tall modifier, so the button keeps the same size
    // when the state changes.
    val baseModifier = Modifier.fillMaxWidth().height(55.dp)

    when (item.state) {
        DownloadState.DOWNLOADING -> {
            val progressValue = Color(0xFFFFEFB1)       // 外层颜色底色
            val bgColor = Color(0xFFF9D83B)             // 背景色
            val textColor = Color(0xFF242424)           // 文本色

            // From 0.99 up the label is pinned to "100"; below that the percentage is truncated,
            // so 0.456 gives 45 and 0.985 gives 98.
            val progressText = if (item.progress >= 0.99f) {
                stringResource(R.string.cloud_download_progress, "100")
            } else {
                "${stringResource(R.string.cloud_download_progress, (item.progress * 100).toInt())}"
            }

            // The raw progress is passed on and clamped inside `ProgressButton`, so values outside
            // 0..1 still draw.
            ProgressButton(
                progress = item.progress,
                modifier = baseModifier,
                text = progressText,
                progressColor = progressValue,
                backgroundColor = bgColor,
                textColor = textColor,
            )
        }

        // Only a completed download offers play; tapping hands the item to `onPlayVideo`.
        DownloadState.COMPLETED -> {
            ItemRightButton(
                modifier = baseModifier,
                text = stringResource(R.string.play),
                fontSize = 16.sp, shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF9D83B),
                    contentColor = Color(0xFF242424)
                ),
                onClick = { onPlayVideo(item) }
            )
        }

        // A failed download is offered the same download action as one that never started, so
        // tapping retries through `onDownloadClick`.
        DownloadState.FAILED,
        DownloadState.NOT_STARTED -> {
            ItemRightButton(
                modifier = baseModifier,
                text = stringResource(R.string.cloud_download),
                fontSize = 16.sp, shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF9D83B),
                    contentColor = Color(0xFF242424)
                ),
                onClick = { onDownloadClick(item) }
            )
        }

        // =============================
        // 默认：其他状态
        // =============================
        else -> {
            // Any state not matched above also gets the download button, so a new `DownloadState`
            // value falls back to this.
            ItemRightButton(
                modifier = baseModifier,
                text = stringResource(R.string.cloud_download),
                fontSize = 16.sp, shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF9D83B),
                    contentColor = Color(0xFF242424)
                ),
                onClick = { onDownloadClick(item) }
            )
        }
    }
}


/**
 * 单个资源下载 - 带进度条的按钮
 */
@Composable
private fun ProgressButton(
    progress: Float, modifier: Modifier,
    text: String,
    progressColor: Color,
    backgroundColor: Color,
    textColor: Color
) {
    // `fillMaxWidth` takes a fraction, which must lie in 0..1, so 1.3 becomes 1 and -0.2 becomes
    // 0.
    val clampedProgress = progress.coerceIn(0f, 1f)
    val shape = RoundedCornerShape(12.dp)

    // Clipping the Surface to the 12dp shape also rounds the rectangular backgrounds of the boxes
    // inside it.
    Surface(
        modifier = modifier
            .clip(shape),
        color = progressColor
    ) {
        // Box children are drawn in order, so the background comes first, the fill over it and the
        // label last, on top.
        Box {
            // 底层：背景
            Box(
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor)
            )

            // 进度条
            if (clampedProgress > 0f) {
                // The fill starts at the left edge and covers that share of the width, e.g. 0.4 of
                // a 300dp button gives 120dp. At zero the box is skipped, since a zero-width fill
                // would show nothing.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(clampedProgress)
                        .align(Alignment.CenterStart)
                        .background(progressColor)
                )
            }

            // 顶层：文字
            Text(
                text = text,
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}


/**
 * 显示视频时间的图片框
 */
@Composable
fun ShowVideoTimeView(
    modifier: Modifier, item: DownloadItem
) {
    val appColors = LocalAppColorsContext.current
    // The caller's modifier sets the frame size, e.g. 93x69dp from the sheet, and the image fills
    // it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // `ContentScale.Crop` fills the frame and trims overflow, so previews of any aspect ratio
        // keep the frame size. The translucent gray background shows wherever the image leaves the
        // area uncovered.
        ImageLoad.showNetworkImage(
            url = item.filePreview,
            modifier = Modifier
                .fillMaxSize()
                .clipRounded(8)
                .background(Color.Gray.copy(alpha = 0.4f)),
            contentScale = ContentScale.Crop
        )

        // A blank duration hides the badge completely, so no empty pill is drawn.
        if (item.totalTime.isNotBlank()) {
            // Padding comes before `background`, so it moves the badge 4dp in from the end and 7dp
            // up from the bottom instead of growing it.
            Box(modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 4.dp, bottom = 7.dp)
                .background(appColors.overlayColor, RoundedCornerShape(2.dp)),
                contentAlignment = Alignment.BottomStart) {
                // `align(Center)` on the text overrides the box's `BottomStart` content alignment,
                // and the inner padding sets the badge size around the text.
                Text(
                    text = item.totalTime,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = appColors.surfaceColor,
                        fontSize = 10.sp,
                    )
                )
            }
        }
    }
}

/**
 * Wraps a Material `Button` with a fixed 16dp by 8dp content padding and a single text label,
 * leaving size, shape and colours to the caller.
 */
@Composable
private fun ItemRightButton(
    modifier: Modifier,
    text: String,
    fontSize: TextUnit,
    shape: RoundedCornerShape,
    colors: ButtonColors,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        onClick = onClick,
        shape = shape,
        colors = colors
    ) {
        Text(text = text, fontSize = fontSize)
    }
}


@Composable
fun DirectoryListRowText(text: String, color: Color) {
    // The background is always white, whatever `color` is passed for the text, and the text is
    // centred.
    Text(
        modifier = Modifier.background(Color.White),
        text = text,
        style = MaterialTheme.typography.bodySmall.copy(
            color = color,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
        ),
        textAlign = TextAlign.Center,
    )
}
