package app.browser

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import android.graphics.Bitmap
import app.ads4.WebViewHolder
import com.cloud.sophon.android.android.models.views.BrowserWebItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.ranges.coerceIn

/**
 * One callback type with two roles chosen by mode: 0 handles a clicked BrowserWebItem, any other
 * value handles a drag Offset.
 */
internal class BrowserItemCallback(
    private val mode: Int,
    private val scope: CoroutineScope? = null,
    private val onItemClick: ((BrowserWebItem) -> Unit)? = null,
    private val onOpen: ((Bitmap?) -> Unit)? = null,
    private val onDone: (() -> Unit)? = null,
    private val viewModel: WebViewHolder? = null,
    private val loading: MutableState<Boolean>? = null,
    private val visible: MutableState<Boolean>? = null,
    private val scale: MutableFloatState? = null,
    private val offsetX: MutableFloatState? = null,
    private val minX: MutableFloatState? = null,
    private val maxX: MutableFloatState? = null,
    private val offsetY: MutableFloatState? = null,
    private val minY: MutableFloatState? = null,
    private val maxY: MutableFloatState? = null
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val item = p1 as BrowserWebItem
                // Mode 0 needs scope, viewModel, onOpen, onItemClick, loading, visible and onDone
                // set; a missing one throws.
                scope!!.launch { IoDispatchLambda2(viewModel!!, scope, onOpen!!)() }
                onItemClick!!.invoke(item)
                // While loading is already true, further clicks skip hiding and onDone.
                if (!loading!!.value) { loading.value = true; visible!!.value = false; onDone!!.invoke() }
            }
            else -> {
                val offset = p1 as Offset
                // Horizontal drag also scales: 1000 px of x adds 1.0, kept within 0.5 to 2.0, e.g.
                // 1.0 + 200/1000 = 1.2.
                scale!!.floatValue = (scale.floatValue + offset.x / 1000).coerceIn(0.5f, 2.0f)
                offsetX!!.floatValue =
                    (offsetX.floatValue + offset.x).coerceIn(minX!!.floatValue, maxX!!.floatValue)
                offsetY!!.floatValue =
                    (offsetY!!.floatValue + offset.y).coerceIn(minY!!.floatValue, maxY!!.floatValue)
            }
        }
    }
}
