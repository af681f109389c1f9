/*
 * Immutable preview intent carrying the horizontal position where a drag began, as a float.
 */
package app.preview;


public final class UpdateHorizontalDraggedStartPosition extends PreviewVideoIntent {

  public final float horizontalDraggedStartPosition;

  public UpdateHorizontalDraggedStartPosition(float horizontalDraggedStartPosition) {
    this.horizontalDraggedStartPosition = horizontalDraggedStartPosition;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateHorizontalDraggedStartPosition)) return false;
    UpdateHorizontalDraggedStartPosition that = (UpdateHorizontalDraggedStartPosition) o;
    // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
    // matches Float.hashCode and keeps equal intents hashing alike.
    return Float.compare(horizontalDraggedStartPosition, that.horizontalDraggedStartPosition) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(horizontalDraggedStartPosition);
  }

  @Override
  public final String toString() {
    // Concatenation formats the float with Float.toString, for example 3.0f becomes 3.0.
    return "UpdateHorizontalDraggedStartPosition(horizontalDraggedStartPosition="
        + horizontalDraggedStartPosition
        + ")";
  }
}
