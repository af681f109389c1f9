/*
 * Shows a native ad's Android view inside Compose only while hasAdState is true, in a white,
 * rounded, shadowed full-width card. The factory reuses the view held in adViewState instead of
 * creating one, so that value must be non-null whenever hasAdState is true. On each update the
 * view is tagged, made visible, given touch and click listeners, and has state saving switched off
 * for every descendant through disableSaveState.
 */
package app.ads4

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun MaxNativeAdViewComposable(nativeAdLoader: NativeAdHolder) {
    // Reading the state value here makes the composable recompose when it changes.
    if (nativeAdLoader.hasAdState.value){

        // 2. 创建容器并设置布局
        // 将MaxNativeAdView放入Column中
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            AndroidView(
                factory = {
                    // 3. 创建并配置广告视图
                    nativeAdLoader.adViewState.value!!.apply {
                        this.visibility = View.VISIBLE
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .shadow(8.dp, RoundedCornerShape(8.dp), clip = true, spotColor = Color(0x1A000000))
                    .background(Color.White, RoundedCornerShape(8.dp))
                    ,

                // 4. 更新广告视图
                update = { adView ->
                    adView.tag = "nativeContainer"
                    adView.visibility = View.VISIBLE
                    adView.setOnTouchListener { _, event ->
                        event.actionMasked == MotionEvent.ACTION_DOWN ||
                                event.actionMasked == MotionEvent.ACTION_UP
                    }
                    adView.setOnClickListener { }

                    // 重要：确保广告视图的所有子视图都不会保存状态
                    disableSaveState(adView)
                }
            )
        }

    }


}


/**
 * 递归禁用子视图的状态保存
 */
fun disableSaveState(group: ViewGroup) {
    // Only descendants are changed; the group passed in keeps its own save flags. Recursion depth
    // follows the depth of the view tree.
    for (i in 0 until group.childCount) {
        val child = group.getChildAt(i)
        child.isSaveEnabled = false
        child.isSaveFromParentEnabled = false

        if (child is ViewGroup) {
            disableSaveState(child)
        }
    }
}
