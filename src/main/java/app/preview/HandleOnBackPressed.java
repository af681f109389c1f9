/*
 * Stateless back-pressed intent exposed as one shared instance; any two instances of the class
 * compare equal.
 */
package app.preview;


public final class HandleOnBackPressed extends PreviewVideoIntent {

  public static final HandleOnBackPressed instance = new HandleOnBackPressed();

  @Override
  public final boolean equals(Object o) {
    return this == o || o instanceof HandleOnBackPressed;
  }

  @Override
  public final int hashCode() {
    // A fixed hash for every instance keeps hashCode consistent with equals.
    return -1544892868;
  }

  @Override
  public final String toString() {
    return "HandleOnBackPressed";
  }
}
