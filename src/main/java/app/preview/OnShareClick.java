/*
 * Stateless share-click intent held as a shared instance, which PlayerCommand sends for kind 15
 * and for every unmatched kind.
 */
package app.preview;


public final class OnShareClick extends PreviewVideoIntent {

  public static final OnShareClick instance = new OnShareClick();

  @Override
  public final boolean equals(Object o) {
    return this == o || o instanceof OnShareClick;
  }

  @Override
  public final int hashCode() {
    // A constant hash agrees with equals, because every instance is equal.
    return 1257144192;
  }

  @Override
  public final String toString() {
    return "OnShareClick";
  }
}
