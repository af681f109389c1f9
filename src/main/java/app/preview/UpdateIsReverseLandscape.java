/*
 * Immutable preview intent setting whether the landscape orientation is reversed. Equality, hash
 * and text all derive from that single flag.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateIsReverseLandscape extends PreviewVideoIntent {

  public final boolean isReverse;

  public UpdateIsReverseLandscape(boolean isReverse) {
    this.isReverse = isReverse;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateIsReverseLandscape)) return false;
    UpdateIsReverseLandscape that = (UpdateIsReverseLandscape) o;
    return isReverse == that.isReverse;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isReverse);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("UpdateIsReverseLandscape(isReverse="), isReverse, ")");
  }
}
