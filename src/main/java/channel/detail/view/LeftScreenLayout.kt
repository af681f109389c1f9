/*
 * Builds a screen scaffold with a fixed-height title bar on top and caller content below, both
 * inside system-bar padding. LeftScreenLayout paints the background, applies the insets, forwards
 * every title-bar argument to LeftTitleBar and then emits content. LeftTitleBar lays out, from the
 * start edge, a square back button that hands the press to the activity's back dispatcher, a
 * one-line title that takes the leftover width, and an end-aligned group with a start icon plus
 * optional end and trailing icons. Each icon is clickable only when its callback is non-null, and
 * an upload end icon can be swapped for a looping Lottie animation.
 */
package channel.detail.view

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cloud.sophon.android.android.R
import app.channel3.SpacerChannel
import insets.ModifierHelpers
import modifier.launchClickable
import theme.LocalAppColors

/**
 * backgroundColor is not forwarded to LeftTitleBar, so the bar always uses its white default here,
 * while the area around and below it gets colors.background.
 */
@Composable
fun LeftScreenLayout(
    label: String, onTitleClick: (() -> Unit)?, titleColor: Color = LocalAppColors.current.textPrimary, startIconRes: Int?, iconSize: Dp? = null, animated: Boolean = false,
    onEndClick: (() -> Unit)?, endIconRes: Int? = null, onTrailingClick: (() -> Unit)?, trailingIconRes: Int? = null,
    content: @Composable () -> Unit
) {
    val colorScheme = MaterialTheme.colorScheme
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .background(colors.background)
            .padding(top = ModifierHelpers.topInsetPadding(WindowInsets), bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LeftTitleBar(
            label = label, onTitleClick = onTitleClick, animated = animated, titleColor = titleColor, startIconRes = startIconRes, iconSize = iconSize,
            onEndClick = onEndClick, endIconRes = endIconRes, onTrailingClick = onTrailingClick, trailingIconRes = trailingIconRes
        )
        // content is placed directly under the 55dp bar, inside the same background and inset
        // padding.
        content()
    }
}

@Composable
fun LeftTitleBar(
    label: String, onTitleClick: (() -> Unit)?, animated: Boolean, titleColor: Color, startIconRes: Int?, iconSize: Dp? = null,
    onEndClick: (() -> Unit)?, endIconRes: Int? = null, onTrailingClick: (() -> Unit)?, trailingIconRes: Int? = null,
    backgroundColor: Color = Color.White
) {
    val colorScheme = MaterialTheme.colorScheme
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // The safe cast gives null when the context is not a ComponentActivity; the back lambda then
    // does nothing instead of throwing. Keying remember on activity keeps one lambda instance
    // across recompositions until the activity changes.
    val activity = context as? ComponentActivity
    // rivo holds the current layout direction and is used only to mirror the back arrow.
    val rivo = LocalLayoutDirection.current

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier.fillMaxWidth().height(55.dp).background(backgroundColor),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // Back button hands the press to the hosting activity
                val onBack: () -> Unit = remember(activity) {
                    { activity?.onBackPressedDispatcher?.onBackPressed() }
                }
                // aspectRatio(1f) on the full 55dp height makes the back target a 55 by 55dp
                // square. The 18dp arrow is centred and rotated 180 degrees about Y in
                // right-to-left layouts, so it points toward the end edge there.
                Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f).then(Modifier.launchClickable(onBack)), contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_title_back),
                        contentDescription = stringResource(id = R.string.ic_title_back),
                        modifier = Modifier.size(18.dp).align(Alignment.Center).graphicsLayer(rotationY = if (rivo == LayoutDirection.Rtl) 180f else 0f)
                    )
                }
            }

            // weight(1f) lets the title take only the width left after the back square and the
            // icon group are measured. A long label is therefore cut to one line with an ellipsis
            // rather than pushing the icons out.
            Text(label, Modifier.weight(1f), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleLarge.copy(color = titleColor, fontSize = 17.sp))

            // 우측 버튼 영역
            Row(modifier = Modifier.fillMaxHeight(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                // startIconRes must be non-null; the !! below throws otherwise. The box has no
                // fixed width, so it is as wide as the icon, which is iconSize or 20dp by default.
                // It becomes clickable only when onTitleClick is given.
                Box(Modifier.fillMaxHeight().then(if (onTitleClick != null) Modifier.launchClickable(onTitleClick) else Modifier), contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = startIconRes!!), contentDescription = "", modifier = Modifier.size(iconSize ?: 20.dp).align(Alignment.Center)
                    )
                }
                // The end slot is 25dp wide with 10dp spacers on both sides, so it adds 45dp to
                // the group when present and nothing when endIconRes is null.
                if(endIconRes != null){
                    SpacerChannel(Modifier.width(10.dp))
                    Box(Modifier.fillMaxHeight().width(25.dp).then(if (onEndClick != null) Modifier.launchClickable(onEndClick) else Modifier), contentAlignment = Alignment.TopStart) {
                        // Both conditions must hold: animated with any other end icon still shows
                        // the static image, and the upload icon with animated false stays static.
                        if(animated && endIconRes == R.drawable.ic_channel_upload){
                            // The composition loads asynchronously, so its value is null at first
                            // and the animation fills the 25dp box only once the raw resource is
                            // ready.
                            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.uploading))
                            LottieAnimation(
                                composition = composition.value,
                                modifier = Modifier.fillMaxSize(),
                                iterations = LottieConstants.IterateForever
                            )
                        }else{
                            Image(
                                painter = painterResource(id = endIconRes), contentDescription = "", modifier = Modifier.size(25.dp).align(Alignment.Center)
                            )
                        }
                    }
                    SpacerChannel(Modifier.width(10.dp))
                }
                // The trailing icon shares iconSize with the start icon and is followed by a 10dp
                // spacer, which keeps it off the end edge.
                if(trailingIconRes != null){
                    Box(Modifier.fillMaxHeight().then(if (onTrailingClick != null) Modifier.launchClickable(onTrailingClick) else Modifier), contentAlignment = Alignment.TopStart) {
                        Image(
                            painter = painterResource(id = trailingIconRes), contentDescription = "", modifier = Modifier.size(iconSize ?: 20.dp).align(Alignment.Center)
                        )
                    }
                    SpacerChannel(Modifier.width(10.dp))
                }
            }
        }
    }
}
