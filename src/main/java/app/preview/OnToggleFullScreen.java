/*
 * Immutable player event carrying the full-screen flag supplied when the toggle is raised; two
 * events are equal exactly when their flags match.
 */
package app.preview;

import app.preview2.PlayerEvent;
import unnamed.ComposeHelperKt;

public final class OnToggleFullScreen extends PlayerEvent {

  /**
   * The stored value is the flag as passed in; this class does not invert or check it, so whatever
   * reads the event decides what to do with it.
   */
  public final boolean currentIsFullScreen;

  public OnToggleFullScreen(boolean currentIsFullScreen) {
    this.currentIsFullScreen = currentIsFullScreen;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OnToggleFullScreen)) return false;
    OnToggleFullScreen that = (OnToggleFullScreen) o;
    return currentIsFullScreen == that.currentIsFullScreen;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(currentIsFullScreen);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("OnToggleFullScreen(currentIsFullScreen="), currentIsFullScreen, ")");
  }
}
