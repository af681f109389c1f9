/*
 * Immutable player event that carries whether an ad is shown when the activity finishes itself;
 * two events are equal exactly when their flags match.
 */
package app.preview;

import app.preview2.PlayerEvent;
import unnamed.ComposeHelperKt;

public final class OnFinishSelfActivity extends PlayerEvent {

  public final boolean isAdShow;

  public OnFinishSelfActivity(boolean isAdShow) {
    this.isAdShow = isAdShow;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OnFinishSelfActivity)) return false;
    OnFinishSelfActivity that = (OnFinishSelfActivity) o;
    return isAdShow == that.isAdShow;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isAdShow);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the class-name prefix, the flag and a closing
    // parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("OnFinishSelfActivity(isAdShow="), isAdShow, ")");
  }
}
