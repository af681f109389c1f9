/*
 * Immutable preview intent setting the horizontal-dragging flag. It is kept apart from the plain
 * dragging flag, so the two states are reported separately.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateIsHorizontalDragging extends PreviewVideoIntent {

  public final boolean isHorizontalDragging;

  public UpdateIsHorizontalDragging(boolean isHorizontalDragging) {
    this.isHorizontalDragging = isHorizontalDragging;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateIsHorizontalDragging)) return false;
    UpdateIsHorizontalDragging that = (UpdateIsHorizontalDragging) o;
    // Equality depends only on the flag, so two true intents are interchangeable in sets or maps.
    return isHorizontalDragging == that.isHorizontalDragging;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isHorizontalDragging);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("UpdateIsHorizontalDragging(isHorizontalDragging="), isHorizontalDragging, ")");
  }
}
