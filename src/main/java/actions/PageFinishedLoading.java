/*
 * Field-free action object exposed through INSTANCE, which the static initializer creates; equals
 * accepts any PageFinishedLoading, and hashCode returns one constant, so equal objects always hash
 * alike.
 */
package actions;

import app.util.AppUtils;

public final  class PageFinishedLoading extends AppUtils {
   public static final PageFinishedLoading INSTANCE;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof PageFinishedLoading ;
      }
   }

   @Override
   public int hashCode() {
      return -53241744;
   }

   @Override
   public String toString() {
      return "PageFinishedLoading";
   }

   static {
      PageFinishedLoading instance = new PageFinishedLoading();
      INSTANCE = instance;
   }
}
