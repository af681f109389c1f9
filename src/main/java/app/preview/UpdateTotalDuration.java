/*
 * Immutable preview intent reporting the total duration as a long. Equality and hash follow that
 * value alone, and no range is checked, so zero or negative durations are kept as given.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateTotalDuration extends PreviewVideoIntent {

  public final long totalDuration;

  public UpdateTotalDuration(long totalDuration) {
    this.totalDuration = totalDuration;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateTotalDuration)) return false;
    UpdateTotalDuration that = (UpdateTotalDuration) o;
    return totalDuration == that.totalDuration;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(totalDuration);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("UpdateTotalDuration(totalDuration=");
    // ComposeHelperKt takes the value first and the builder last, then appends the duration and
    // the closing parenthesis.
    return ComposeHelperKt.buildWithLong(totalDuration, ")", builder);
  }
}
