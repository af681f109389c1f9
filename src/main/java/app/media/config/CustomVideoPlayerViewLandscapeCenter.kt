@file:JvmName("CustomVideoPlayerViewLandscapeCenter")

package app.media.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.preview2.PreviewPlayerViewModel

/**
 * 横屏播放器中间区域，目前为不绘制任何内容的占位组件。
 *
 * @param modifier 外部传入的 [Modifier]，用于控制中间区域整体尺寸与定位。
 * @param viewModel 播放器 [PreviewPlayerViewModel]。
 */
@Composable
fun CustomVideoPlayerViewLandscapeCenter(modifier: Modifier = Modifier, viewModel: PreviewPlayerViewModel) {

}
