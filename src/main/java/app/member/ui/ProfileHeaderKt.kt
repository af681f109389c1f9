/*
 * Draws the member profile header row: an avatar picked from a fixed set of drawables, the user
 * name with an optional VIP badge, an animated expiry line and a trailing arrow. All state comes
 * in as parameters and user taps go back out through three callbacks, so the caller owns
 * navigation. Colors come from LocalAppColors, and the layout direction decides whether the arrow
 * is mirrored.
 */
@file:JvmName("ProfileHeaderKt")

package app.member.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.LocalAvatarType

import app.ext.onClick
import app.theme.LocalAppColors

/**
 * Stateless header; each parameter change recomposes it. The expiry line shows only when isVip is
 * true and expiresAt is above zero.
 */
@Composable
fun ProfileHeader(
    userName: String,
    isVip: Boolean,
    avatarType: LocalAvatarType,
    expiresAt: Long,
    onUserNameClick: () -> Unit,
    onAvatarClick: () -> Unit,
    onMemberInfoClick: () -> Unit,
) {

    val textColors = LocalAppColors.current
    // Read once per composition so the trailing arrow can be flipped for right-to-left locales.
    val layoutDirection = LocalLayoutDirection.current

    // 截取名称
    val displayName = if (userName.length > 18) userName.take(18) + "..." else userName
    // The whole 70dp row carries the member-info click, while the avatar and the name column
    // attach their own click handlers inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(textColors.backgroundColor)
            .onClick { onMemberInfoClick() }, // 添加点击事件
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically// 垂直居中
    ) {
        // 左侧：用户头像
        Image(
            painter = painterResource(
                when (avatarType) {
                    // Maps AVATAR_0 through AVATAR_5 to drawables 01 through 06; the else branch
                    // sends any other value to the first avatar, so an unknown type still draws an
                    // image.
                    LocalAvatarType.AVATAR_0 -> R.drawable.icon_myself_avatar_01
                    LocalAvatarType.AVATAR_1 -> R.drawable.icon_myself_avatar_02
                    LocalAvatarType.AVATAR_2 -> R.drawable.icon_myself_avatar_03
                    LocalAvatarType.AVATAR_3 -> R.drawable.icon_myself_avatar_04
                    LocalAvatarType.AVATAR_4 -> R.drawable.icon_myself_avatar_05
                    LocalAvatarType.AVATAR_5 -> R.drawable.icon_myself_avatar_06
                    else -> R.drawable.icon_myself_avatar_01
                }
            ),
            contentDescription = stringResource(R.string.main_me_avatar),
            modifier = Modifier
                .size(57.dp)
                .background(textColors.avatarBackground, CircleShape)
                .padding(4.dp)
                .clip(CircleShape)
                .onClick { onAvatarClick() },
            contentScale = ContentScale.Crop
        )// 与右侧部分保持10dp间距
        // The text column and the trailing arrow are laid out after this gap; the column's
        // weight(1f) takes all width the avatar, gap and arrow leave.
        Spacer(modifier = Modifier.width(10.dp))
        // 中间：用户信息列
        Column(
            modifier = Modifier
                .weight(1f)
                 .onClick { onUserNameClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Name row: the text is cut to 18 characters first, so a 20-character name shows as
            // its first 18 plus "..." (21 characters), while an 18-character name is shown whole;
            // Ellipsis still trims it if the row is narrower.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically// 垂直居中
            ) {
                // 使用名
                Text(
                    text = displayName,
                    color = textColors.textColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis, // 超出部分显示省略号
                    softWrap = false, // 禁止换行
                    maxLines = 1     // 限制为单行
                )
                // The badge slot is a fixed 32x14dp box even when isVip is false, so the name
                // takes the same room whether or not the badge is drawn.
                Box(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .size(32.dp, 14.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The badge fills the whole slot and is drawn only for VIP users; otherwise
                    // the box stays empty.
                    if (isVip) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_member_vip),
                            contentDescription = "VIP",
                            modifier = Modifier
                                .fillMaxSize()
                                .align(Alignment.CenterStart)
                        )
                    }
                }
                // 添加弹簧填充剩余空间（可选，用于分隔其他组件）
                Box(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .weight(1f)
                ) { }

            }

            //会员到期时间:加个动画
            AnimatedVisibility(visible = isVip && expiresAt > 0) {
                // The value returned by ExpiryDateText is invoked with the AnimatedVisibility
                // scope as receiver, so it animates in and out with the visibility check; a zero
                // or negative expiresAt hides it even for VIP users.
                ExpiryDateText(
                    expiresAt = expiresAt,
                    theme = textColors,
                ).invoke(this)
            }
            
        }


        // 右侧：账户按钮
        Image(
            painter = painterResource(id = R.drawable.icon_go_in_way),
            contentDescription = "image description",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(20.dp)
                .graphicsLayer(rotationY = if (layoutDirection == LayoutDirection.Rtl) 180f else 0f)
        )

    }
}
