/*
 * Immutable player event that records whether an ad is shown at the back click; two events are
 * equal exactly when their flags match.
 */
package app.preview;

import app.preview2.PlayerEvent;
import unnamed.ComposeHelperKt;

public final class OnBackClickWithAd extends PlayerEvent {

  public final boolean isAdShow;

  public OnBackClickWithAd(boolean isAdShow) {
    this.isAdShow = isAdShow;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OnBackClickWithAd)) return false;
    OnBackClickWithAd that = (OnBackClickWithAd) o;
    return isAdShow == that.isAdShow;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isAdShow);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("OnBackClick(isAdShow="), isAdShow, ")");
  }
}
