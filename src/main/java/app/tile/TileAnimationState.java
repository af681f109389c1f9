/*
 * Tracks one fade: isRunning holds while progress is below 1, and setProgress derives alpha as
 * progress*255 truncated, so 0.5 gives 127.
 */
package app.tile;

public final class TileAnimationState {
  public long startTime;
  public float progress;
  public int alpha;
  
  public final boolean isRunning () {
    return this.progress < 1.0f;
  }
  
  public final void setProgress (float progress) {
    if (progress != this.progress) {
      this.progress = progress;
      this.alpha = (int) (progress * 255);
    }
  }
}
