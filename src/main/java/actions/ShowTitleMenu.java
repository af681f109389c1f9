/*
 * Carries no data: INSTANCE is created once in the static initializer, every ShowTitleMenu equals
 * every other, and the hash is a fixed constant that matches that equality.
 */
package actions;

import app.util.AppUtils;

public final  class ShowTitleMenu extends AppUtils {
   public static final ShowTitleMenu INSTANCE;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof ShowTitleMenu ;
      }
   }

   @Override
   public int hashCode() {
      return -1254243409;
   }

   @Override
   public String toString() {
      return "ShowTitleMenu";
   }

   static {
      ShowTitleMenu instance = new ShowTitleMenu();
      INSTANCE = instance;
   }
}
