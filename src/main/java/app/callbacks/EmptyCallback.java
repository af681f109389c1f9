package app.callbacks;

import app.core.base.CommonUtils;

/**
 * Holds a shared instance in instance. The superclass receives 0.
 */
public final class EmptyCallback extends CommonUtils {
   public static final EmptyCallback instance = new EmptyCallback();

   public EmptyCallback() {
      super(0);
   }
}
