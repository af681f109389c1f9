/*
 * Draws two stacked cards as the content of one lazy-list item. The first is a fixed-height intro
 * card with an image and two lines of text. The second is a tappable "how to save link" row, and
 * each tap flips the caller-supplied visibilityState, so any composable reading that same state
 * recomposes with the new value. Colours, sizes and strings are all fixed here, so nothing but the
 * state flag varies between calls.
 */
package app.bot

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ModifierHelpers
import app.ui.compose.backgroundRounded
import com.cloud.sophon.android.android.R

/**
 * 机器人介绍项组件类
 *
 * 在列表中显示机器人介绍卡片和“如何保存链接”入口。
 */
class BotIntroItem(
    val visibilityState: MutableState<Boolean>
) {

    /**
     * Because it is an operator invoke, an instance is called like a composable function from
     * inside a lazy list item, with that item's scope passed in.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 12f radius and Color(0xCCFFFFFF), which is white at about 80% alpha, go to
        // backgroundRounded together with the full-width 85dp base modifier. The 12dp padding is
        // chained onto whatever it returns, and the fixed height means longer text does not make
        // the card grow.
        Row(
            modifier =
                backgroundRounded(
                    12f,
                    Modifier
                        .fillMaxWidth()
                        .height(85.dp),
                    Color(0xCCFFFFFF),
                ).padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With the 85dp row height and 12dp of padding top and bottom, fillMaxHeight gives
            // this image about 61dp of height at its fixed 71.5dp width.
            Image(
                painter = painterResource(id = R.drawable.ic_bot_item1),
                contentDescription = null,
                modifier =
                    Modifier
                        .width(71.5.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // A child's align(CenterVertically) overrides the Row's Top alignment, so the text
            // column is centred against the image. fillMaxWidth makes the column take whatever
            // width is left after the image and spacer.
            Column(
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.hi_i_m_your_download_buddy),
                    color = Color(0XFF262626),
                    fontSize = 14.sp,
                    fontWeight =
                        androidx.compose.ui.text.font.FontWeight.SemiBold,
                    lineHeight = 24.sp,
                )
                Text(
                    text = stringResource(id = R.string.here_s_what_i_can_do_for_you),
                    color = Color(0XFF989898),
                    fontSize = 12.sp,
                    fontWeight =
                        androidx.compose.ui.text.font.FontWeight.Normal,
                    lineHeight = 24.sp,
                )
            }
        }
        ModifierHelpers.spacerHeight(20, Modifier)
        // Both are remembered without keys, so the first instances survive recomposition.
        // The toggle keeps the visibilityState it saw at first composition.
        val interactionSource = remember { MutableInteractionSource() }
        // Each tap negates the current value, so the flag alternates between true and false
        // starting from whatever the caller initialised it to.
        val onClick = remember { { visibilityState.value = !visibilityState.value } }
        // The rounded background is passed to paddedBox with 12f and 16.dp, and clickable is
        // chained last. indication = null removes any ripple or press highlight. The remembered
        // interactionSource keeps the same press-state tracker across recompositions.
        Row(
            modifier =
                ModifierHelpers.paddedBox(
                    12f,
                    backgroundRounded(
                        12f,
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        Color(0xCCFFFFFF),
                    ),
                    16.dp,
                ).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_bot_item2),
                contentDescription = null,
                modifier =
                    Modifier.size(26.dp).align(Alignment.CenterVertically),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // 文本区域
            Text(
                text = stringResource(id = R.string.how_to_save_link),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color(0XFF262626),
                fontSize = 14.sp,
                fontWeight =
                    androidx.compose.ui.text.font.FontWeight.Medium,
                lineHeight = 24.sp,
            )
        }
    }
}
