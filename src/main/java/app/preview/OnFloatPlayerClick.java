/*
 * Stateless floating-player click intent held as a shared instance, which PlayerCommand sends for
 * kinds 14 and 24.
 */
package app.preview;


public final class OnFloatPlayerClick extends PreviewVideoIntent {

  public static final OnFloatPlayerClick instance = new OnFloatPlayerClick();

  @Override
  public final boolean equals(Object o) {
    return this == o || o instanceof OnFloatPlayerClick;
  }

  @Override
  public final int hashCode() {
    // A constant hash agrees with equals, which treats every instance as equal.
    return -660214654;
  }

  @Override
  public final String toString() {
    return "OnFloatPlayerClick";
  }
}
