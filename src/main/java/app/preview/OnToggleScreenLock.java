/*
 * A field-less intent used through INSTANCE; equality depends only on the class, the hash code is
 * a constant, and toString returns the class name.
 */
package app.preview;


public final class OnToggleScreenLock extends PreviewVideoIntent {
  public static final OnToggleScreenLock INSTANCE = new OnToggleScreenLock();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnToggleScreenLock)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 534821762;
  }

  @Override
  public String toString() {
    return "OnToggleScreenLock";
  }
}
