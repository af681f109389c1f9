/*
 * A field-less singleton built on CommonUtils with a constructor argument of 0. Any two instances
 * are equal, the hash is a fixed constant, and toString returns the bare class name.
 */
package app.transfer;

import app.core.base.CommonUtils;

public final class CheckShowEnjoyDialog extends CommonUtils {
  public static final CheckShowEnjoyDialog INSTANCE = new CheckShowEnjoyDialog();

  public CheckShowEnjoyDialog() {
    super(0);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CheckShowEnjoyDialog)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 753569880;
  }

  @Override
  public String toString() {
    return "CheckShowEnjoyDialog";
  }
}
