/*
 * An intent with no fields: every instance equals every other, so comparing against INSTANCE also
 * matches separately created objects, and the hash never changes.
 */
package app.preview;


public final class OnTogglePlayOrPause extends PreviewVideoIntent {
  public static final OnTogglePlayOrPause INSTANCE = new OnTogglePlayOrPause();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnTogglePlayOrPause)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1952860564;
  }

  @Override
  public String toString() {
    return "OnTogglePlayOrPause";
  }
}
