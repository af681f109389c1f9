/*
 * Stateless retry-click intent held as a shared instance, which PlayerCommand sends for kinds 11
 * and 20.
 */
package app.preview;


public final class OnRetryClick extends PreviewVideoIntent {

  public static final OnRetryClick instance = new OnRetryClick();

  @Override
  public final boolean equals(Object o) {
    return this == o || o instanceof OnRetryClick;
  }

  @Override
  public final int hashCode() {
    // A constant hash agrees with equals, because every instance is equal.
    return 1907294807;
  }

  @Override
  public final String toString() {
    return "OnRetryClick";
  }
}
