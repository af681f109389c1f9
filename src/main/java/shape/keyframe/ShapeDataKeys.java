/*
 * Keeps a fixed, ordered table of six quoted JSON field names.
 */
package shape.keyframe;

import app.core.MultiTypeHolder;

public abstract class ShapeDataKeys {
  public static final MultiTypeHolder NAMES =
      MultiTypeHolder.quoteAll("nm", "c", "o", "fillEnabled", "r", "hd");
}
