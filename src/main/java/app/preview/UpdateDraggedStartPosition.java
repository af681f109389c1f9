/*
 * Immutable preview intent that carries the position where a drag started, as a long. Equality and
 * hash depend on that value alone, and no range is checked, so negative values are kept as given.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateDraggedStartPosition extends PreviewVideoIntent {

  public final long draggedStartPosition;

  public UpdateDraggedStartPosition(long draggedStartPosition) {
    this.draggedStartPosition = draggedStartPosition;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateDraggedStartPosition)) return false;
    UpdateDraggedStartPosition that = (UpdateDraggedStartPosition) o;
    return draggedStartPosition == that.draggedStartPosition;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(draggedStartPosition);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("UpdateDraggedStartPosition(draggedStartPosition=");
    // ComposeHelperKt takes the value first and the builder last, then appends the position and
    // the closing parenthesis.
    return ComposeHelperKt.buildWithLong(draggedStartPosition, ")", builder);
  }
}
