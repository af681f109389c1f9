/*
 * Immutable preview intent that reports the current playback position as a long. Intents with the
 * same value are equal and share a hash, so duplicate reports are indistinguishable.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateCurrentPosition extends PreviewVideoIntent {

  public final long currentPosition;

  public UpdateCurrentPosition(long currentPosition) {
    this.currentPosition = currentPosition;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateCurrentPosition)) return false;
    UpdateCurrentPosition that = (UpdateCurrentPosition) o;
    return currentPosition == that.currentPosition;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(currentPosition);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("UpdateCurrentPosition(currentPosition=");
    // ComposeHelperKt takes the value first and the builder last, then appends the position and
    // the closing parenthesis.
    return ComposeHelperKt.buildWithLong(currentPosition, ")", builder);
  }
}
