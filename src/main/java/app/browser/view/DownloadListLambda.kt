/*
 * Acts as a single function object whose behaviour is picked by caseId, and each case reads the
 * six constructor slots as different types. Case 0 fills a LazyListScope with up to two sections,
 * each a sticky header plus items built from one list. Case 1 records a node's size and window
 * offset into float states. Any other id, which the secondary constructor sets to 2, adds
 * centerInside and an image listener to a Glide request. If a slot holds the wrong type for its
 * case, the casts throw ClassCastException.
 */
package app.browser.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.bot.binding.MultiCaseLambda
import app.compose.image.ImageLoadCallback
import app.compose.image.ImageRequestListener
import channel.detail.view.ListItemLambda
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.CoroutineScope

internal class DownloadListLambda(
    private val firstList: Any?,
    private val secondList: Any?,
    private val firstRenderer: Any?,
    private val secondRenderer: Any?,
    private val thirdRenderer: Any?,
    private val progressRenderer: Any?,
    private val caseId: Int,
) : Function1<Any?, Any?> {

    /**
     * Reorders its arguments into the slots the last case reads: context as firstList, scope as
     * secondList, transform as firstRenderer, glide as secondRenderer, callback as thirdRenderer
     * and tag as progressRenderer.
     */
    constructor(
        transform: Function1<*, *>,
        context: Context,
        scope: CoroutineScope,
        glide: Glide,
        callback: ImageLoadCallback,
        tag: Any?,
    ) : this(context, scope, transform, glide, callback, tag, 2)

    override fun invoke(event: Any?): Any? {
        when (caseId) {
            0 -> {
                val scope = event as LazyListScope
                val kept = firstList as ArrayList<Any>
                val first = firstRenderer as Function1<Any?, Unit>
                val second = secondRenderer as Function1<Any?, Unit>
                val third = thirdRenderer as Function1<Any?, Unit>

                // An empty list adds neither header nor items, so a section appears only when it
                // has entries.
                if (kept.isNotEmpty()) {
                    scope.stickyHeader { StickyHeaderContent(kept)(this) }

                    // Items are keyed by position (null key), and the MultiCaseLambda fills the
                    // contentType slot. Both sections share the same three renderers.
                    scope.items(
                        kept.size, null,
                        MultiCaseLambda(8, NullResultLambda.RETURN_NULL_ALT, kept),
                        ListItemLambda(
                            kept,
                            first,
                            second,
                            third
                        )
                    )
                }

                // The second section is always emitted after the first, so it sits below it in the
                // list.
                val list = secondList as ArrayList<Any>
                if (list.isNotEmpty()) {
                    scope.stickyHeader { DownloadCompleteHeader(list)(this) }

                    scope.items(
                        list.size, null,
                        MultiCaseLambda(9, NullResultLambda.RETURN_NULL_DEFAULT, list),
                        ComposeContentLambda(
                            list,
                            first,
                            second,
                            third,
                            progressRenderer as Function1<Any?, Unit>,
                            0
                        )
                    )
                }
                return Unit
            }
            1 -> {
                // Width and height go into the first two states.
                val coords = event as LayoutCoordinates
                (firstList as MutableFloatState).floatValue = coords.size.width.toFloat()
                (secondList as MutableFloatState).floatValue = coords.size.height.toFloat()
                // For example, a window origin at x=300 with firstRenderer holding 40 stores 260
                // in secondRenderer. The y value works the same way, using thirdRenderer and
                // storing into progressRenderer.
                val window = coords.localToWindow(Offset.Zero)
                (secondRenderer as MutableFloatState).floatValue =
                    window.x - (firstRenderer as MutableFloatState).floatValue
                (progressRenderer as MutableFloatState).floatValue =
                    window.y - (thirdRenderer as MutableFloatState).floatValue
                return Unit
            }
            else -> {
                val builder = event as RequestBuilder<*>
                // The caller's transform runs first, and centerInside is applied to whatever
                // builder it returns.
                val transform = (firstRenderer as Function1<Any?, Any?>).invoke(builder) as RequestBuilder<*>
                val centered = transform.centerInside()
                val callback = thirdRenderer as ImageLoadCallback
                val context = firstList as Context
                val dispatcher = secondList as CoroutineScope
                val glide = secondRenderer as Glide
                // Returns the builder with the listener added so the caller can keep chaining;
                // cases 0 and 1 return Unit.
                return centered.addListener(ImageRequestListener(context, dispatcher, glide, callback, progressRenderer))
            }
        }
    }
}
