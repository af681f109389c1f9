/*
 * Immutable player event asking for a seek to a position held as a long; equality and hash depend
 * on that value alone.
 */
package app.preview;

import app.preview2.PlayerEvent;
import unnamed.ComposeHelperKt;

public final class OnSeekTo extends PlayerEvent {

  public final long position;

  public OnSeekTo(long position) {
    this.position = position;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OnSeekTo)) return false;
    OnSeekTo that = (OnSeekTo) o;
    return position == that.position;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(position);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("OnSeekTo(position=");
    // ComposeHelperKt takes the value first and the builder last, then appends the position and
    // the closing parenthesis.
    return ComposeHelperKt.buildWithLong(position, ")", builder);
  }
}
