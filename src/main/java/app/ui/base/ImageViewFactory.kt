/*
 * Builds a fresh ImageView with the configured scale type on each call, so it can be passed
 * wherever a (Context) -> ImageView factory is expected.
 */
package app.ui.base

import android.content.Context
import android.widget.ImageView

/**
 * Creates an ImageView with the given scale type, using the captured context.
 */
class ImageViewFactory(
    private val context: Context,
    private val scaleType: ImageView.ScaleType,
    private val kind: Int,
) : (Context) -> ImageView {
    override fun invoke(it: Context): ImageView {
        // Every value of kind yields an identical view.
        return when (kind) {
            0 -> {
                ImageView(context).apply {
                    this.scaleType = this@ImageViewFactory.scaleType
                }
            }
            else -> {
                ImageView(context).apply {
                    this.scaleType = this@ImageViewFactory.scaleType
                }
            }
        }
    }
}
