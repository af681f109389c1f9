/*
 * Immutable preview intent setting the dragging flag. PlayerCommand sends it with false for kinds
 * 5 and 19.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateIsDragging extends PreviewVideoIntent {

  public final boolean isDragging;

  public UpdateIsDragging(boolean isDragging) {
    this.isDragging = isDragging;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateIsDragging)) return false;
    UpdateIsDragging that = (UpdateIsDragging) o;
    return isDragging == that.isDragging;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isDragging);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("UpdateIsDragging(isDragging="), isDragging, ")");
  }
}
