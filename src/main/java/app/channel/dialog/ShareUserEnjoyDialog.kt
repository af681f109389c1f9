/*
 * Renders a reward-sharing popup: a title, a two-column value board and a button over drawable
 * art, with a close icon below the card. Two entry points feed the same DialogContent. The
 * ShareUserEnjoyDialog function wraps it in a full-screen platform Dialog. The class of the same
 * name draws it inline, with no Dialog, over a tinted box. DialogContent builds the card from
 * RewardBoard and JoinButton: RewardBoard lays out two ValueBlock columns, JoinButton routes to
 * onBtnClick, and the close icon routes to onDismiss. Visibility belongs to the caller, since
 * nothing here holds state.
 */
package app.channel.dialog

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import app.theme.LocalColors
import com.cloud.sophon.android.android.R

class ShareUserEnjoyDialog(
    private val backgroundColor: Color,
    private val onClick: () -> Unit,
    private val title: String,
    private val message: String,
    private val confirmText: String,
    private val cancelText: String,
    private val extraText: String,
    private val subtitle: String,
    private val onDismiss: () -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The tinted backdrop is shifted up 20dp. Taps on it, and on parts of the card that have
        // no clickable of their own, call onClick.
        Box(modifier = Modifier.offset(y = (-20).dp).fillMaxSize().background(backgroundColor).clickable {
            onClick()
        }, contentAlignment = Alignment.Center) {
            // Arguments go by position. message, confirmText, cancelText and extraText become
            // leftValue, leftDesc, rightValue and rightDesc. subtitle becomes the button text, and
            // onClick is also wired to the button.
            DialogContent(
                title, message, confirmText, cancelText, extraText, subtitle, onClick, onDismiss
            )
        }
    }
}

/**
 * 分享用户积分弹窗
 */
@Composable
fun ShareUserEnjoyDialog(
    visible: Boolean, // 是否可见
    onDismiss: () -> Unit, // 自定义关闭逻辑
    title: String, // 弹窗标题
    leftValue: String, // 左侧奖励积分或金额
    leftDesc: String, // 左侧说明文字
    rightValue: String, // 右侧用户积分或金额
    rightDesc: String, // 右侧说明文字
    btnText: String, // 按钮文字
    onBtnClick: () -> Unit, //点击事件
    backColor: Color = Color.Black.copy(0.6f), // 遮罩背景颜色
) {
    // While visible is false nothing is composed, so the window closes as soon as the caller
    // clears the flag. onDismiss has to clear it for a back press to close the popup.
    if (visible) {
        // usePlatformDefaultWidth=false lets the window span the screen so the backColor scrim
        // covers it fully. decorFitsSystemWindows=false lets it extend under the system bars.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backColor),
                contentAlignment = Alignment.Center
            ) {
                // Named arguments here, unlike the class form, so each value lands in the slot its
                // name says.
                DialogContent(
                    title = title,
                    leftValue = leftValue,
                    leftDesc = leftDesc,
                    rightValue = rightValue,
                    rightDesc = rightDesc,
                    btnText = btnText,
                    onBtnClick = onBtnClick,
                    onDismiss = onDismiss
                )
            }
        }
    }
}

/**
 * Stacks the card and, under it, the close icon, both centred horizontally. The button calls
 * onBtnClick and the icon calls onDismiss.
 */
@Composable
fun DialogContent(
    title: String,
    leftValue: String,
    leftDesc: String,
    rightValue: String,
    rightDesc: String,
    btnText: String,
    onBtnClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The card is at most 320dp wide and at least 267dp tall. Its background image matches the
        // box and is pushed behind the text with zIndex -1. The top art comes after the text
        // column, so it is drawn above it.
        Box(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .heightIn(min = 267.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 156dp top padding starts the title just below the top art, which is at least
            // 160dp tall. The 20dp side padding gives the inner content at most 280dp of width.
            Column(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 156.dp,
                        bottom = 40.dp
                    )
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 标题
                Text(
                    text = title, style = MaterialTheme.typography.titleLarge.copy(
                        color = LocalColors.current.l1,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    ), textAlign = TextAlign.Center
                )
                // Equal 20dp gaps separate the title, the board and the button.
                Spacer(modifier = Modifier.height(20.dp))
                // 积分面板
                RewardBoard(leftValue, leftDesc, rightValue, rightDesc)
                // 按钮
                Spacer(modifier = Modifier.height(20.dp))
                // The button fills the column width, so it is at most 280dp wide on the widest
                // card.
                JoinButton(btnText, onClick = onBtnClick)
            }
            // 背景框
            Image(
                painter = painterResource(R.drawable.icon_main_share_promote_bg),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .zIndex(-1f),
                contentScale = ContentScale.FillBounds
            )
            // 顶部氛围
            Image(
                painter = painterResource(R.drawable.icon_main_share_promote_top),
                contentDescription = null,
                modifier = Modifier
                    .heightIn(min = 160.dp)
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
            )
        }
        // A 36dp icon sits directly below the card. It is the only control in this content that
        // calls onDismiss.
        Image(
            painter = painterResource(R.drawable.icon_main_share_promote_close),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clickable { onDismiss() }
        )
    }
}

/**
 * 加入按钮
 */
@Composable
fun JoinButton(
    text: String, // 文字
    onClick: () -> Unit, // 点击事件
) {
    // The whole 57dp-tall, full-width box is the tap target, not just the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(57.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The art fills the box and is drawn first, so the later Text sits centred on top of it.
        Image(
            painter = painterResource(R.drawable.icon_main_share_promote_btn_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
        )
        Text(
            text = text, style = MaterialTheme.typography.titleMedium.copy(
                color = Color.White, fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * 积分面板
 */
@Composable
fun RewardBoard(
    leftValue: String, // 左侧奖励积分或金额
    leftDesc: String, // 左侧说明文字
    rightValue: String, // 右侧用户积分或金额
    rightDesc: String, // 右侧说明文字
) {
    // The board has a fixed 96dp height, so values or descriptions too tall for it are not given
    // extra room.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(96.dp)) {
        Image(
            painter = painterResource(R.drawable.icon_main_share_promote_content),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // The 48dp side padding plus SpaceBetween pushes the two blocks to the inner edges. On a
        // 280dp-wide board that leaves 184dp for the two blocks and the gap between them.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left block first, then right, in the order the arguments are given.
            ValueBlock(value = leftValue, desc = leftDesc)
            ValueBlock(value = rightValue, desc = rightDesc)
        }
    }
}

/**
 * 积分显示
 */
@Composable
fun ValueBlock(
    value: String, // 积分
    desc: String, // 积分说明文字
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Shows the value in bold 24sp using the theme's m1 colour.
        Text(
            text = value, style = MaterialTheme.typography.displaySmall.copy(
                color = LocalColors.current.m1, fontWeight = FontWeight.Bold, fontSize = 24.sp
            )
        )
        // Shows the description at 14sp using the theme's r colour.
        Text(
            text = desc, style = MaterialTheme.typography.bodySmall.copy(
                color = LocalColors.current.r, fontSize = 14.sp
            )
        )
    }
}
