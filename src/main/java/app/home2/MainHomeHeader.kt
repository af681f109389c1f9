/*
 * Draws the home page's top bar as one row: a title image on the left, then, pushed to the right
 * edge, a 36dp transfer button and a badge. The transfer button shows either a looping Lottie
 * animation or a static icon, depending on useLottie, and either one calls intentToUpDown when
 * tapped. Taps on the badge are passed on to negativeToActivityCenter.
 */
package app.home2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.paddingSmall
import app.membership.dialog.showCountdownBadge
import app.theme.AppColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cloud.sophon.android.android.R
import ui.clickable

/**
 * Home 页头部（标题与传输按钮）
 *
 * @param colors       颜色主题
 * @param useLottie    是否使用 Lottie
 * @param intentToUpDown 打开上传下载页
 */
@Composable
fun MainHomeHeader(
    flag: Boolean,
    colors: AppColors,
    useLottie: Boolean,
    intentToUpDown: () -> Unit,
    negativeToActivityCenter: () -> Unit,
) {
    // The composition is requested on every call, even when useLottie is false. Its value stays
    // null until the raw resource has loaded, and LottieAnimation draws nothing until then.
    val lottie = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.uploading))
    val context = LocalContext.current

    // Padding comes before background, so the header colour fills only the area inside
    // paddingSmall. zIndex(1f) draws this row above its siblings in the same parent.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingSmall)
            .background(colors.headerBackground)
            .zIndex(1f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Drawn as a Material Icon, so the title is tinted with the current content colour. The
        // 10dp top padding sits inside the fixed 44dp height, which leaves 34dp for the image.
        Icon(
            painter = painterResource(id = R.drawable.icon_title_text),
            contentDescription = stringResource(R.string.main_home_app_name),
            modifier = Modifier
                .width(104.dp)
                .height(44.dp)
                .padding(top = 10.dp)
        )

        // The weighted spacer takes all the leftover width and pushes the button and badge to the
        // end. This means the row's Center arrangement has no visible effect.
        Spacer(modifier = Modifier.weight(1f))

        // Both branches share this modifier, so the tap target is 36dp and calls intentToUpDown
        // whichever visual is shown.
        val transferButtonModifier = Modifier.size(36.dp).clickable { intentToUpDown() }
        if (useLottie) {
            Box(
                modifier = transferButtonModifier,
                contentAlignment = Alignment.TopStart
            ) {
                // IterateForever loops for as long as this branch stays composed. The 4dp padding
                // matches the static icon's inset.
                LottieAnimation(
                    composition = lottie.value,
                    modifier = Modifier.fillMaxSize().padding(4.dp),
                    iterations = LottieConstants.IterateForever
                )
            }
        } else { // 无 Lottie 时降级为静态图标
            Box(modifier = transferButtonModifier, contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(id = R.drawable.ic_transfer),
                    contentDescription = stringResource(R.string.transfer),
                    modifier = Modifier.padding(4.dp)
                )
            }
        }
        // Placed after the transfer button with a 10dp gap. Its click is forwarded to
        // negativeToActivityCenter.
        showCountdownBadge(
            modifier = Modifier.padding(start = 10.dp),
            onClick = { negativeToActivityCenter() }
        )
    }
}
