/*
 * Action object with no fields: its equals accepts any instance of the class, its hash is a single
 * constant, and its text is fixed with isShow=false.
 */
package actions;

import app.util.AppUtils;

public final  class UpdateRenameFileDialogVisible extends AppUtils {

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof UpdateRenameFileDialogVisible;
      }
   }

   @Override
   public int hashCode() {
      return 1237;
   }

   @Override
   public String toString() {
      return "UpdateRenameFileDialogVisible(isShow=false)";
   }
}
