/*
 * Immutable action that holds one int type. Equality compares only that field, and the hash is the
 * int itself, so TalkSelect(2) equals any other TalkSelect(2) and hashes to 2.
 */
package actions;

import app.util.AppUtils;

import unnamed.ComposeHelperKt;

public final  class TalkSelect extends AppUtils {
   public final int type;

   public TalkSelect(int type) {
      this.type = type;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TalkSelect)) {
         return false;
      } else {
         TalkSelect that = (TalkSelect)other;
         return this.type == that.type;
      }
   }

   @Override
   public int hashCode() {
      return this.type;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("TalkSelect(type=");
      // The helper completes the text from the builder's prefix, the int and the closing
      // parenthesis.
      return ComposeHelperKt.appendIntString(builder, this.type, ")");
   }
}
