/*
 * Stateless back-click intent held as a shared instance, which PlayerCommand sends for kinds 13
 * and 23.
 */
package app.preview;


public final class OnBackClick extends PreviewVideoIntent {

  public static final OnBackClick instance = new OnBackClick();

  @Override
  public final boolean equals(Object o) {
    return this == o || o instanceof OnBackClick;
  }

  @Override
  public final int hashCode() {
    // A constant hash matches equals, which treats all instances as equal.
    return -1362807958;
  }

  @Override
  public final String toString() {
    return "OnBackClick";
  }
}
