/*
 * Immutable preview intent setting whether a video is being shared. Equality, hash and text all
 * derive from that single flag, so two intents with the same flag are interchangeable.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class UpdateShareVideoStatus extends PreviewVideoIntent {

  public final boolean isShareVideo;

  public UpdateShareVideoStatus(boolean isShareVideo) {
    this.isShareVideo = isShareVideo;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateShareVideoStatus)) return false;
    UpdateShareVideoStatus that = (UpdateShareVideoStatus) o;
    return isShareVideo == that.isShareVideo;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(isShareVideo);
  }

  @Override
  public final String toString() {
    // ComposeHelperKt builds the text from the prefix, the flag and a closing parenthesis.
    return ComposeHelperKt.buildWithBoolean(new StringBuilder("UpdateShareVideoStatus(isShareVideo="), isShareVideo, ")");
  }
}
