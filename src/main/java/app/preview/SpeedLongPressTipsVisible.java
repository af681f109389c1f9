/*
 * Immutable preview intent carrying whether the long-press speed tip should show. Equality, hash
 * and text all derive from that one flag.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class SpeedLongPressTipsVisible extends PreviewVideoIntent {

  public final boolean isVisible;

  public SpeedLongPressTipsVisible(boolean isVisible) {
    this.isVisible = isVisible;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SpeedLongPressTipsVisible)) return false;
    SpeedLongPressTipsVisible that = (SpeedLongPressTipsVisible) o;
    return isVisible == that.isVisible;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isVisible);
  }

  @Override
  public final String toString() {
    // The text is put together by ComposeHelperKt from the class-name prefix, the flag and a
    // closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("SpeedLongPressTipsVisible(isVisible="), isVisible, ")");
  }
}
