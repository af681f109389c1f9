/*
 * Stateless action object with one shared instance built in the static initializer; equality
 * checks only the type, so every DeleteChannelFiles equals INSTANCE and reports the same fixed
 * hash.
 */
package actions;

import app.util.AppUtils;

public final  class DeleteChannelFiles extends AppUtils {
   public static final DeleteChannelFiles INSTANCE;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof DeleteChannelFiles ;
      }
   }

   @Override
   public int hashCode() {
      return 1210065738;
   }

   @Override
   public String toString() {
      return "DeleteChannelFiles";
   }

   static {
      DeleteChannelFiles instance = new DeleteChannelFiles();
      INSTANCE = instance;
   }
}
