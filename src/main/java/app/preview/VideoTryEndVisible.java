/*
 * An intent that carries one visibility flag and is compared by value rather than by identity.
 */
package app.preview;


public final class VideoTryEndVisible extends PreviewVideoIntent {
  public final boolean isVisible;

  public VideoTryEndVisible(boolean isVisible) {
    this.isVisible = isVisible;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof VideoTryEndVisible)) return false;

    return isVisible == ((VideoTryEndVisible) other).isVisible;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so equal instances always hash
    // alike.
    return Boolean.hashCode(isVisible);
  }

  @Override
  public String toString() {
    return "VideoTryEndVisible(isVisible=" + isVisible + ")";
  }
}
