/*
 * Immutable preview intent setting whether playback is preparing. Equality, hash and text all
 * derive from that single flag.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateIsPreparing extends PreviewVideoIntent {

  public final boolean isPreparing;

  public UpdateIsPreparing(boolean isPreparing) {
    this.isPreparing = isPreparing;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateIsPreparing)) return false;
    UpdateIsPreparing that = (UpdateIsPreparing) o;
    return isPreparing == that.isPreparing;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isPreparing);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("UpdateIsPreparing(isPreparing="), isPreparing, ")");
  }
}
