/*
 * Immutable action that carries one int progress value. Two instances are equal exactly when their
 * progress matches, and the hash is that value, so UpdatePageProgress(50) hashes to 50.
 */
package actions;

import app.util.AppUtils;

import unnamed.ComposeHelperKt;

public final  class UpdatePageProgress extends AppUtils {
   /**
    * No range is enforced here; any int, including a negative one, is stored as given.
    */
   public final int progress;

   public UpdatePageProgress(int progress) {
      this.progress = progress;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UpdatePageProgress)) {
         return false;
      } else {
         UpdatePageProgress that = (UpdatePageProgress)other;
         return this.progress == that.progress;
      }
   }

   @Override
   public int hashCode() {
      return this.progress;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UpdatePageProgress(progress=");
      return ComposeHelperKt.appendIntString(builder, this.progress, ")");
   }
}
