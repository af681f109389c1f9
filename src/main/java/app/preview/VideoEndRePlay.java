/*
 * Stateless replay intent, created fresh by PlayerCommand for kind 2. Any two instances are equal.
 */
package app.preview;


public final class VideoEndRePlay extends PreviewVideoIntent {

  public VideoEndRePlay() {}

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    return o instanceof VideoEndRePlay;
  }

  @Override
  public final int hashCode() {
    // One constant hash for every instance keeps hashCode consistent with equals.
    return 1237;
  }

  @Override
  public final String toString() {
    return "VideoEndRePlay(isVisible=false)";
  }
}
