/*
 * Immutable preview intent holding a page index as an int; equality and hash follow that value
 * alone.
 */
package app.preview;

import unnamed.ComposeHelperKt;

public final class OnViewPageChange extends PreviewVideoIntent {

  public final int currentPage;

  /**
   * No range check is made, so negative or out-of-range pages pass through unchanged to whoever
   * handles the intent.
   */
  public OnViewPageChange(int currentPage) {
    this.currentPage = currentPage;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OnViewPageChange)) return false;
    OnViewPageChange that = (OnViewPageChange) o;
    return currentPage == that.currentPage;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(currentPage);
  }

  @Override
  public final String toString() {
    return ComposeHelperKt.buildWithInt(new StringBuilder("OnViewPageChange(currentPage="), currentPage, ")");
  }
}
