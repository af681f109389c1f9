/*
 * Immutable preview intent carrying screen width and height as floats. It is equal to another only
 * when both dimensions match bit-wise.
 */
package app.preview;


public final class UpdateScreenSize extends PreviewVideoIntent {

  public final float screenWidth;
  public final float screenHeight;

  public UpdateScreenSize(float screenWidth, float screenHeight) {
    this.screenWidth = screenWidth;
    this.screenHeight = screenHeight;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateScreenSize)) return false;
    UpdateScreenSize that = (UpdateScreenSize) o;
    // Float.compare makes NaN equal NaN and keeps 0.0f apart from -0.0f, in line with
    // Float.hashCode.
    if (Float.compare(screenWidth, that.screenWidth) != 0) return false;
    return Float.compare(screenHeight, that.screenHeight) == 0;
  }

  @Override
  public final int hashCode() {
    int result = Float.hashCode(screenWidth);
    // Multiplying by 31 makes the order matter, so a 100 by 200 size usually hashes differently
    // from 200 by 100.
    result = 31 * result + Float.hashCode(screenHeight);
    return result;
  }

  @Override
  public final String toString() {
    return "UpdateScreenSize(screenWidth=" + screenWidth + ", screenHeight=" + screenHeight + ")";
  }
}
