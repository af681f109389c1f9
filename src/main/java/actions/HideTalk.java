/*
 * Stateless action value with a shared INSTANCE created in the static initializer; any two
 * HideTalk objects are equal and share one constant hash code, so equals and hashCode stay
 * consistent.
 */
package actions;

import app.util.AppUtils;

public final  class HideTalk extends AppUtils {
   public static final HideTalk INSTANCE;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof HideTalk ;
      }
   }

   @Override
   public int hashCode() {
      return -1607368295;
   }

   @Override
   public String toString() {
      return "HideTalk";
   }

   static {
      HideTalk instance = new HideTalk();
      INSTANCE = instance;
   }
}
