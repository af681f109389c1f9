/*
 * Immutable preview intent setting whether the screen is in landscape. Equality, hash and text all
 * derive from that single flag.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateOrientation extends PreviewVideoIntent {

  public final boolean isLandscape;

  public UpdateOrientation(boolean isLandscape) {
    this.isLandscape = isLandscape;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateOrientation)) return false;
    UpdateOrientation that = (UpdateOrientation) o;
    return isLandscape == that.isLandscape;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isLandscape);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("UpdateOrientation(isLandscape="), isLandscape, ")");
  }
}
