/*
 * Composable content for the dialog shown when links are detected from the clipboard: a close
 * button, a link icon, a title, the link text and a row of buttons, stacked in a centered column.
 * The expanded flag switches two things together. When it is set, the text gains a "+ N more
 * links" suffix and may show up to three lines, and there is a single View button. When it is not
 * set, the text is cut to one line and there are two buttons. The parent is told about each tap
 * through onClose, onConfirm or onLinkSelected.
 */
package app.bot

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R

/*
 * 检测到链接 弹窗内容
 */
@Composable
fun CheckLinkDialogContent(
    expanded: Boolean,
    linksText: String,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    onLinkSelected: (String) -> Unit,
) {
    // Theme colors that supply textColor, primaryColor and secondaryColor to the title and buttons
    // below.
    val colors = CompositionLocals.current

    // 白色背景
    val bgColor = Color(0xFFFFFFFF)
    // Clip comes before background, so the white fill follows the 12dp rounded corners, and
    // padding comes after background, so the spacing sits inside the white card.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(bgColor)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The header Box fills the width, so its TopEnd alignment places the close button at the
        // right edge even though the column centers the other children.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {

            // 头部
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                // The close button is 20dp, and tapping it only calls onClose.
                IconButton(
                    onClick = { onClose() },
                    modifier = Modifier.size(20.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_filecolse),
                        contentDescription = "Share Pwd Content",
                        tint = Color.Unspecified // <-- 保持图标原始颜色
                    )
                }
            }

            // 链接图标
            Icon(
                painter = painterResource(id = R.drawable.ic_bot_link),
                contentDescription = "Share Pwd Content",
                tint = Color.Unspecified, // <-- 保持图标原始颜色
                modifier = Modifier
                    .size(130.dp)
                    .padding(top = 8.dp, bottom = 12.dp),
            )

            // 标题
            Text(
                text = stringResource(R.string.detected_link_from_clipboard),
                style = TextStyle(
                    color = colors.textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(450)
                )
            )

            // Fixed gap between the title and the link text.
            Spacer(modifier = Modifier.height(15.dp))

            // 链接文本
            val showText = if (expanded) {
                // The suffix counts lines after the first. For example, "a\nb\nc" splits into 3
                // parts and gives "+ 2 more links". An empty string splits into one part and gives
                // "+ 0 more links". The whole linksText is kept ahead of the suffix, so with
                // maxLines 3 below, the suffix is visible only when the links fit in two displayed
                // lines.
                val lines = linksText.split("\n")
                buildString {
                    append(linksText)
                    append("\n+ ${lines.size - 1} more links")
                }
            } else linksText

            // Collapsed, only one line shows, ending in an ellipsis if it is longer. Expanded, up
            // to three lines show.
            Text(
                text = showText,
                style = TextStyle(
                    color = Color(0xFF989898),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(380)
                ),
                maxLines = if (expanded) 3 else 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Gap between the link text and the buttons.
            Spacer(modifier = Modifier.height(26.dp))

            // 按钮行
            if (expanded) {
                // 单按钮
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.primaryColor
                    )
                ) {
                    // The label is set to white explicitly so it reads on primaryColor.
                    Text(
                        stringResource(R.string.view),
                        style = TextStyle(fontWeight = FontWeight(450),fontSize = 14.sp, color = Color(0xFFFFFFFF))
                    )

                }
            } else {
                // 双按钮居中
                Row(
                    horizontalArrangement = Arrangement.Absolute.Center,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Both buttons in this row use weight(1f), so they share the width left after
                    // the 15dp spacer equally. This one passes the whole linksText string, not a
                    // single link, to onLinkSelected.
                    Button(
                        onClick = {
                            onLinkSelected(linksText)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .border(0.5.dp, Color(0xFFC9C9C9), RoundedCornerShape(8.dp))
                            .height(45.dp),

                        colors = ButtonDefaults.buttonColors(
                            containerColor = colors.secondaryColor
                        )
                    ) {
                        // Colored with textColor because this button sits on secondaryColor rather
                        // than the primary fill.
                        Text(stringResource(R.string.view_all_link), color = colors.textColor)
                    }
                    Spacer(modifier = Modifier.width(15.dp))
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier
                            .weight(1f)
                            .height(45.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colors.primaryColor
                        )
                    ) {
                        // No style is given here, so the label uses the Button's default content
                        // color.
                        Text(
                            stringResource(
                                R.string.view
                            )
                        )
                    }
                }
            }

        }
    }
}
