/*
 * Immutable preview intent carrying a horizontal drag position as a float, compared bit-wise
 * rather than numerically.
 */
package app.preview;


public final class UpdateHorizontalDraggedPosition extends PreviewVideoIntent {

  public final float horizontalDraggedPosition;

  public UpdateHorizontalDraggedPosition(float horizontalDraggedPosition) {
    this.horizontalDraggedPosition = horizontalDraggedPosition;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateHorizontalDraggedPosition)) return false;
    UpdateHorizontalDraggedPosition that = (UpdateHorizontalDraggedPosition) o;
    // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
    // keeps equals consistent with Float.hashCode.
    return Float.compare(horizontalDraggedPosition, that.horizontalDraggedPosition) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(horizontalDraggedPosition);
  }

  @Override
  public final String toString() {
    // Plain string concatenation uses Float.toString, so a value such as 12.5f prints as 12.5.
    return "UpdateHorizontalDraggedPosition(horizontalDraggedPosition="
        + horizontalDraggedPosition
        + ")";
  }
}
