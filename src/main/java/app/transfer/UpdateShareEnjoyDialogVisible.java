/*
 * A request that carries a target visibility, built on CommonUtils with argument 0 and compared by
 * value, so two requests with the same flag are equal.
 */
package app.transfer;

import app.core.base.CommonUtils;

public final class UpdateShareEnjoyDialogVisible extends CommonUtils {
  public final boolean isVisible;

  public UpdateShareEnjoyDialogVisible(boolean isVisible) {
    super(0);
    this.isVisible = isVisible;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UpdateShareEnjoyDialogVisible)) return false;

    return isVisible == ((UpdateShareEnjoyDialogVisible) other).isVisible;
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(isVisible);
  }

  @Override
  public String toString() {
    // For the request that DialogDismissAction sends, this prints
    // UpdateShareEnjoyDialogVisible(isVisible=false).
    return "UpdateShareEnjoyDialogVisible(isVisible=" + isVisible + ")";
  }
}
