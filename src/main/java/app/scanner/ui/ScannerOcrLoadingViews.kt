/*
 * Shows a full-screen OCR loading overlay. The function composes nothing while hidden. When shown,
 * it loads a Lottie composition from assets, runs its progress forever, and draws it stretched
 * over a padded, tinted box.
 */
package app.scanner.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.CompositionLocals
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * 扫描仪 OCR 加载覆盖层：显示时循环播放 Lottie 动画。
 */
object ScannerOcrLoadingViews {

    @Composable
    fun ocrLoadingView(visible: Boolean) {
        // The early return drops the remembered composition and animation state, so each time
        // visible turns true the asset is requested again and the animation starts from its
        // beginning.
        if (!visible) return
        val appColors = CompositionLocals.LocalAppColors.current
        val context = LocalContext.current
        val composition =
            rememberLottieComposition(
                LottieCompositionSpec.Asset("lottie/scanner_ocr/data.json"),
            )
        val lottieProgress =
            animateLottieCompositionAsState(
                composition = composition.value,
                iterations = LottieConstants.IterateForever,
            )
        // Padding is applied before background, so the top 50 dp and bottom 140 dp of the space
        // lie outside the tinted overlay.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = 50.dp, bottom = 140.dp)
                    .background(
                        appColors.overlayBackground,
                    ).clickable(enabled = false) { },
        ) {
            // Progress is passed as a lambda rather than a value, so each frame is read at draw
            // time instead of recomposing this function. FillBounds stretches the animation to the
            // box regardless of its aspect ratio.
            LottieAnimation(
                composition = composition.value,
                progress = lottieProgress::value,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}
