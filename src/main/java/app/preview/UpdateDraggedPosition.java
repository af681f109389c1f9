/*
 * Immutable preview intent that carries the position reached during a drag, as a long. Equality
 * and hash depend on that value alone, so equal positions give equal intents.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateDraggedPosition extends PreviewVideoIntent {

  public final long draggedPosition;

  public UpdateDraggedPosition(long draggedPosition) {
    this.draggedPosition = draggedPosition;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateDraggedPosition)) return false;
    UpdateDraggedPosition that = (UpdateDraggedPosition) o;
    return draggedPosition == that.draggedPosition;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(draggedPosition);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("UpdateDraggedPosition(draggedPosition=");
    // ComposeHelperKt takes the value first and the builder last, then appends the position and
    // the closing parenthesis.
    return ComposeHelperKt.buildWithLong(draggedPosition, ")", builder);
  }
}
