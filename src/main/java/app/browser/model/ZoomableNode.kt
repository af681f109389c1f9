/*
 * Holds the shared state for two pointer-input delegates. Each delegate is built with this node as
 * self, so its callbacks can read the current view model and onTransform and update the pending
 * offset and zooming flags that both delegates see.
 */
package app.browser.model

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode

/**
 * Modifier.Node that handles the gestures of a [BrowserViewModel] through two
 * delegated pointer input nodes.
 */
class ZoomableNode(
  var zoomable: BrowserViewModel,
  onTransform: ((Offset) -> Unit)?
) : DelegatingNode(), CompositionLocalConsumerModifierNode {

  var onTransform: ((Offset) -> Unit)? =
    onTransform

  /**
   * delegate() attaches the created node so it receives this node's pointer events and lifecycle.
   */
  val panInputNode: SuspendingPointerInputModifierNode =
    delegate(
      SuspendingPointerInputModifierNode(
        ChannelCreateCallbacks(self = this)
      )
    )

  val zoomInputNode: SuspendingPointerInputModifierNode =
    delegate(
      SuspendingPointerInputModifierNode(
        BotUiState(self = this)
      )
    )

  var pendingOffset: Offset? = null
  var hasPendingOffset: Boolean = false

  var isZooming: Boolean = false
}
