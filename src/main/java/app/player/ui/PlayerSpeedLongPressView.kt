/*
 * Shows a translucent rounded pill with a looping Lottie animation beside a localized hint that
 * names the playback speed used during a long press. The composable reads theme colors and context
 * from composition locals, loads the animation asset, and drives its progress from an animation
 * state that repeats, so the only caller input is the modifier and the speed.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import app.theme.LocalAppColors
import app.ui.util.roundedCorners
import unnamed.backgroundRounded

@Composable
fun PlayerSpeedLongPressView(
    modifier: Modifier,
    speed: PlaybackSpeed = PlaybackSpeed.SPEED_2_0
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current

    // The delegated composition is null until the asset has been parsed, so the first frames can
    // show only the text.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/video_long_press/data.json"))
    // Loops the animation indefinitely
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
    // backgroundRounded receives the caller's modifier and builds on it, so the caller's modifier
    // comes first in the chain. The radius 23 passed to both calls is half of the 46 dp height.
    Row(
        modifier = backgroundRounded(23f, modifier, colors.background.copy(alpha = 0.7f))
            .roundedCorners(23f)
            .height(46.dp)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8 dp end padding sits inside the 36 dp box, so the animation gets 28 dp and the gap
        // before the text belongs to the box.
        Box(Modifier.size(36.dp).padding(end = 8.dp), contentAlignment = Alignment.TopStart) {
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .fillMaxSize()
            )
        }
        // The speed's localized label, 2.0 by default, is formatted into the tip string resource.
        Text(
            stringResource(R.string.video_press_speed_tips, speed.getString(context)),
            style = MaterialTheme.typography.bodySmall.copy(
                color = colors.textColor,
                fontSize = 14.sp
            )
        )

    }
}
