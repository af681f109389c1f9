/*
 * A singleton request with no data, built on CommonUtils with argument 0. DialogDismissAction
 * sends it before hiding the dialog. Equality depends only on the type, and the hash is constant.
 */
package app.transfer;

import app.core.base.CommonUtils;

public final class NavigateToWebActivity extends CommonUtils {
  public static final NavigateToWebActivity INSTANCE = new NavigateToWebActivity();

  public NavigateToWebActivity() {
    super(0);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof NavigateToWebActivity)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 467332685;
  }

  @Override
  public String toString() {
    return "NavigateToWebActivity";
  }
}
