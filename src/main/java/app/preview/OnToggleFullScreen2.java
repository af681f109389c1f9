/*
 * A stateless intent used through INSTANCE: any two instances are equal, the hash is a fixed
 * constant, and toString gives OnToggleFullScreen without the trailing 2.
 */
package app.preview;


public final class OnToggleFullScreen2 extends PreviewVideoIntent {
  public static final OnToggleFullScreen2 INSTANCE = new OnToggleFullScreen2();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnToggleFullScreen2)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 146358182;
  }

  @Override
  public String toString() {
    return "OnToggleFullScreen";
  }
}
