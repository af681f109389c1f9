/*
 * Immutable preview intent that reports the buffered position as a long. Two intents with the same
 * value are equal and hash alike, so repeated reports cannot be told apart.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateBufferedPosition extends PreviewVideoIntent {

  public final long bufferedPosition;

  public UpdateBufferedPosition(long bufferedPosition) {
    this.bufferedPosition = bufferedPosition;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateBufferedPosition)) return false;
    UpdateBufferedPosition that = (UpdateBufferedPosition) o;
    return bufferedPosition == that.bufferedPosition;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(bufferedPosition);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("UpdateBufferedPosition(bufferedPosition=");
    // ComposeHelperKt takes the value first and the builder last, then appends the value and the
    // closing parenthesis.
    return ComposeHelperKt.buildWithLong(bufferedPosition, ")", builder);
  }
}
