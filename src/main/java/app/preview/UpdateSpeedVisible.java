/*
 * Immutable preview intent setting the visibility of the speed panel. PlayerCommand sends true for
 * kinds 7 and 18, and false for kind 22.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateSpeedVisible extends PreviewVideoIntent {

  public final boolean isSpeedVisible;

  public UpdateSpeedVisible(boolean isSpeedVisible) {
    this.isSpeedVisible = isSpeedVisible;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateSpeedVisible)) return false;
    UpdateSpeedVisible that = (UpdateSpeedVisible) o;
    return isSpeedVisible == that.isSpeedVisible;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isSpeedVisible);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("UpdateSpeedVisible(isSpeedVisible="), isSpeedVisible, ")");
  }
}
