/*
 * Stateless save intent, created fresh by PlayerCommand for kinds 0 and 3 right after a visibility
 * update.
 */
package app.preview;


public final class VideoTryEndSave extends PreviewVideoIntent {

  public VideoTryEndSave() {}

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    return o instanceof VideoTryEndSave;
  }

  @Override
  public final int hashCode() {
    // One constant hash for every instance keeps hashCode consistent with equals.
    return 1237;
  }

  @Override
  public final String toString() {
    return "VideoTryEndSave(isVisible=false)";
  }
}
