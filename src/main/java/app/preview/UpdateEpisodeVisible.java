/*
 * Immutable preview intent setting episode-list visibility. PlayerCommand sends true for kind 8
 * and false for kind 9.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateEpisodeVisible extends PreviewVideoIntent {

  public final boolean isEpisodeVisible;

  public UpdateEpisodeVisible(boolean isEpisodeVisible) {
    this.isEpisodeVisible = isEpisodeVisible;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateEpisodeVisible)) return false;
    UpdateEpisodeVisible that = (UpdateEpisodeVisible) o;
    return isEpisodeVisible == that.isEpisodeVisible;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isEpisodeVisible);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("UpdateEpisodeVisible(isEpisodeVisible="), isEpisodeVisible, ")");
  }
}
