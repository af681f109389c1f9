/*
 * Adapts a stored argument into the three-argument item callback a lazy list invokes. The
 * argument's type must match the kind, because each branch casts it before drawing.
 */
package recyclebin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ads4.MaxNativeAdView
import app.ads4.NativeAdHolder
import app.ui.recyclebin.RecycleBinExtendView
import kotlin.jvm.functions.Function3

// kind 0 renders the recycle bin extend entry, any other kind a native ad item
class ScreenItemContent(
    private val arg: Any,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        when (kind) {
            0 -> {
                // A view model paired with a nonzero kind, or any other mismatch, makes the cast
                // throw ClassCastException.
                val viewModel = arg as RecycleBinViewModel
                RecycleBinExtendView { viewModel.onScreenIntent(ScreenInAction.OnExtendBtnClick) }
            }
            else -> MaxNativeAdView(arg as NativeAdHolder)
        }
    }
}
