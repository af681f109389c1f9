/*
 * Decides what one page shows. With both a model and a size, it composes processor.Content inside
 * ZoomablePolicy; otherwise it shows the optional placeholder.
 */
package app.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import app.compose.ImageProcessor

/**
 * 默认的图片展示方式：图片模型与尺寸都已知时放入可缩放区域，否则显示占位区域。
 *
 * 返回图片尺寸是否已确定。
 */
val ProceedPresentation: @Composable ZoomablePagerScope.(Any?, Size?, ImageProcessor, (@Composable () -> Unit)?) -> Boolean =
    { model, size, processor, placeholder ->
        if (model != null && size != null) {
            ZoomablePolicy(size) {
                processor.Content(model)
            }
            // This is true only for a specified size, so a Size.Unspecified value returns false
            // even though the content was composed.
            size.isSpecified
        } else {
            // A null placeholder composes nothing.
            placeholder?.invoke()
            false
        }
    }
