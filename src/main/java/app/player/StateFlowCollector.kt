/*
 * A single FlowCollector whose emit behaviour is chosen by type. The three constructor slots are
 * cast to different classes in each branch, so callers must pass objects that match the type they
 * pick. Type 0 feeds back-gesture progress into state shared with ListScrollSync. Type 1 tests
 * whether the last visible index reaches the list end and logs the load-more decision. Type 2
 * folds the scroll position into one number sent to DirectoryViewModel. Any other type maps Glide
 * flow results to a load state and image content on a GlideRequestState, then invalidates it.
 */
package app.player

import android.graphics.drawable.Drawable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import app.channel.detail.DetailChannelModel
import app.channel.detail.DirectoryViewModel
import app.channel.detail.FirstVisibleItemIndex
import app.lifecycle2.ServiceUtils
import app.gesture.BackGestureEvent
import app.image.DrawableContent
import app.image.FailedState
import app.image.GlideRequestState
import app.image.ImageContent
import app.image.ImageSource
import app.image.LoadState
import app.image.LoadingState
import app.image.NoOpListener
import app.image.PainterContent
import app.image.SourceInfo
import app.log.JsonLogger
import com.bumptech.glide.integration.ktx.GlideFlowInstant
import com.bumptech.glide.integration.ktx.Placeholder
import com.bumptech.glide.integration.ktx.Resource
import com.bumptech.glide.integration.ktx.Status
import com.bumptech.glide.load.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// type 决定三个持有对象的含义：0 返回手势进度，1 底部加载判断，2 滚动位置，其他为 Glide 加载结果
class StateFlowCollector(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val type: Int
) : FlowCollector<Any?>
{
    /**
     * Reorders its arguments so that isLoadingMore lands in primary, listState in secondary and
     * scope in tertiary, matching the casts of branch 1.
     */
    constructor(listState: LazyListState, isLoadingMore: State<*>, scope: CoroutineScope) :
            this(isLoadingMore, listState, scope, 1)

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val event = value as BackGestureEvent
                // Progress is applied only when the stack in primary holds more than one entry;
                // with a single entry, events are ignored.
                if (((primary as State<*>).value as List<*>).size > 1) {
                    (secondary as MutableState<Boolean>).value = true
                    (tertiary as MutableFloatState).floatValue = event.progress
                }
            }

            1 -> {
                val lastVisible = value as Int?
                val listState = secondary as LazyListState

                // Bottom means the last visible index equals the item count minus one, e.g. 19 for
                // 20 items; a null index never counts.
                val actualLastIndex = listState.layoutInfo.totalItemsCount - 1
                val isAtBottom = lastVisible != null && lastVisible == actualLastIndex

                val isLoadingMore = primary as State<*>
                // Loading more also requires the model to be neither loading nor empty, and this
                // result is only written to the log here.
                val shouldLoadMore = isAtBottom && !(isLoadingMore.value as DetailChannelModel).isLoading && !(isLoadingMore.value as DetailChannelModel).isEmpty

                listState.firstVisibleItemScrollOffset
                ServiceUtils.logTagFor(tertiary as CoroutineScope)

                val isEmpty = !(isLoadingMore.value as DetailChannelModel).isEmpty
                val isLoading = !(isLoadingMore.value as DetailChannelModel).isLoading
                JsonLogger.logVerbose("lastVisibleIndex --> isAtBottom: $isAtBottom , isEmpty: $isEmpty, isAtBottom: $lastVisible" + " ,isLoading: $isLoading ,isLoadingMore: $shouldLoadMore")
            }

            2 -> {
                val listState = primary as LazyListState
                val firstIndex = listState.firstVisibleItemIndex
                val offsetValue = listState.firstVisibleItemScrollOffset

                ServiceUtils.logTagFor(secondary as CoroutineScope)
                JsonLogger.logVerbose("Scroll首项索引: $firstIndex, 偏移量: $offsetValue")

                // Combines the pixel offset within the first item with its index scaled by 140.
                val offsetIndex = offsetValue + firstIndex * 140
                (tertiary as DirectoryViewModel).handleIntent(FirstVisibleItemIndex().apply {
                    // For first index 2 and offset 30, this sends 30 + 2 * 140 = 310.
                    this.index = offsetIndex
                })
            }

            else -> {
                // The value is cast to GlideFlowInstant, so this branch handles only Resource or
                // Placeholder emissions.
                val glideResource = value as GlideFlowInstant<*>
                val glideRequestState = primary as GlideRequestState
                val stateScope = secondary as CoroutineScope

                val sourceContent: Pair<LoadState, ImageContent> = when (glideResource) {
                    is Resource<*> -> {
                        // The transition is awaited only for a first load that did not come from
                        // the memory cache and has a listener other than NoOpListener. In every
                        // case isFirstLoad is cleared, so later resources never wait.
                        if (
                            glideResource.dataSource != DataSource.MEMORY_CACHE &&
                            glideRequestState.isFirstLoad &&
                            glideRequestState.listener != NoOpListener
                        ) {
                            glideRequestState.isFirstLoad = false
                            glideRequestState.imageSource = ImageSource
                            // launch returns at once, so the content below is updated without
                            // waiting for awaitTransition.
                            stateScope.launch {
                                glideRequestState.awaitTransition()
                            }
                        } else {
                            glideRequestState.isFirstLoad = false
                            glideRequestState.imageSource = ImageSource
                        }
                        SourceInfo(glideResource.dataSource) to DrawableContent(glideResource.resource as Drawable)
                    }

                    is Placeholder<*> -> {
                        // RUNNING and CLEARED map to loading and FAILED maps to failed; SUCCEEDED
                        // is treated as impossible for a placeholder and throws
                        // IllegalStateException.
                        val sourceState: LoadState = when (glideResource.status) {
                            Status.RUNNING, Status.CLEARED -> LoadingState
                            Status.FAILED -> FailedState
                            Status.SUCCEEDED -> throw IllegalStateException()
                        }

                        // sourceState can only be LoadingState or FailedState here, so the
                        // SourceInfo arm cannot be reached.
                        val painter: Painter? = when (sourceState) {
                            is LoadingState -> glideRequestState.loadingPainter
                            is FailedState -> glideRequestState.failurePainter
                            is SourceInfo -> throw IllegalStateException()
                        }

                        // A configured painter takes priority; when the matching painter is null,
                        // Glide's placeholder drawable is wrapped instead.
                        val content: ImageContent = painter?.let(::PainterContent)
                            ?: DrawableContent(glideResource.placeholder)

                        glideRequestState.placeholder = content.painter()
                        // Clearing loadedResource keeps no earlier resource attached while a
                        // placeholder is showing.
                        glideRequestState.loadedResource = null

                        sourceState to content
                    }
                }

                val (newState, content) = sourceContent
                glideRequestState.updateContent(content)
                glideRequestState.state = newState
                // With a fixed size, new content only needs a redraw; otherwise measurement is
                // invalidated so the size can follow the new content.
                if (glideRequestState.hasFixedSize) {
                    glideRequestState.invalidateDraw()
                } else {
                    glideRequestState.invalidateMeasurement()
                }
            }
        }
    }
}
