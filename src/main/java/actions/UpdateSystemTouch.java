/*
 * Stateless action reached through INSTANCE, which the static initializer builds once; because
 * equals checks only the type and hashCode is constant, any instance can stand in for INSTANCE in
 * comparisons.
 */
package actions;

import app.util.AppUtils;

public final  class UpdateSystemTouch extends AppUtils {
   public static final UpdateSystemTouch INSTANCE;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof UpdateSystemTouch ;
      }
   }

   @Override
   public int hashCode() {
      return -801093220;
   }

   @Override
   public String toString() {
      return "UpdateSystemTouch";
   }

   static {
      UpdateSystemTouch instance = new UpdateSystemTouch();
      INSTANCE = instance;
   }
}
