/*
 * Acts as one function with two jobs picked by variant: variants 0 and 1 bind four parameters to a
 * Statement, and any other variant clamps a swipe offset. In the swipe case the constructor fields
 * take other roles. stringId holds a BrowserViewModel, channelId holds a Ref with an optional Job,
 * and the two times give the width and height for the SwipeEvent.
 */
package app.database

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.ui.geometry.Offset
import app.browser.model.BrowserViewModel
import app.browser.model.SwipeEvent
import app.browser.model.SwipeState
import app.db.schema.Statement
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class BindSwipeState(
  private val stringId: Any,
  private val channelId: Serializable,
  private val createdTime: Long,
  private val updatedTime: Long,
  // Selects between the two statement bindings and the swipe update.
  private val variant: Int,
) : Function1<Any?, Unit> {
  constructor(createdTime: Long, updatedTime: Long, stringId: String, channelId: String) :
    this(stringId, channelId, createdTime, updatedTime, 0)

  override fun invoke(current: Any?) {
    when (variant) {
      0 -> {
        // Variants 0 and 1 differ only in order: 0 binds createdTime, stringId, channelId,
        // updatedTime, while 1 binds both strings before both times. An argument of the wrong type
        // throws ClassCastException here.
        val statement = current as Statement
        statement.bindLong(0, createdTime)
        statement.bindString(1, stringId as String)
        statement.bindString(2, channelId as String)
        statement.bindLong(3, updatedTime)
      }
      1 -> {
        val statement = current as Statement
        statement.bindString(0, stringId as String)
        statement.bindString(1, channelId as String)
        statement.bindLong(2, createdTime)
        statement.bindLong(3, updatedTime)
      }
      else -> {
        val animatable = current as Animatable<Offset, out AnimationVector>
        val viewModel: BrowserViewModel = stringId as BrowserViewModel
        val state: SwipeState = viewModel.currentSwipeState()
        val width: Long = createdTime
        val height: Long = updatedTime
        val clamped: Offset = viewModel.clampOffset(animatable.value, state.scale.scaleX)
        // The offsets are compared exactly. If clamping changed the offset, the event is emitted
        // with the new value, stored in a copy of the state, and the model is refreshed. If
        // clamping left it unchanged, the held job, if any, is cancelled with reason reachBounds
        // and onSwipeFinished(0) ends the swipe.
        if (clamped != state.offset) {
          viewModel.getSwipeEvents().emit(SwipeEvent(width, height, clamped))
          viewModel.getSwipeStateHolder().value = state.copy(offset = clamped)
          viewModel.refresh()
        } else {
          val job: Job? = (channelId as Ref.ObjectRef<*>).element as Job?
          if (job != null) {
            job.cancel("reachBounds")
          }
          viewModel.onSwipeFinished(0)
        }
      }
    }
  }
}
