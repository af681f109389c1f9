/*
 * Stateless restart-click intent held as a shared instance, which PlayerCommand sends for kinds 12
 * and 21.
 */
package app.preview;


public final class OnRestartClick extends PreviewVideoIntent {

  public static final OnRestartClick instance = new OnRestartClick();

  @Override
  public final boolean equals(Object o) {
    return this == o || o instanceof OnRestartClick;
  }

  @Override
  public final int hashCode() {
    // A constant hash agrees with equals, because every instance is equal.
    return -84720240;
  }

  @Override
  public final String toString() {
    return "OnRestartClick";
  }
}
