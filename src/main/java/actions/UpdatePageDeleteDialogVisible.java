/*
 * Field-free action: all instances are equal, share one constant hash and print a fixed string
 * with isShow=false, so separately created instances are interchangeable in comparisons.
 */
package actions;

import app.util.AppUtils;

public final  class UpdatePageDeleteDialogVisible extends AppUtils {

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof UpdatePageDeleteDialogVisible;
      }
   }

   @Override
   public int hashCode() {
      return 1237;
   }

   @Override
   public String toString() {
      return "UpdatePageDeleteDialogVisible(isShow=false)";
   }
}
