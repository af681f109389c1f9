/*
 * An action submitting an optional file path; equality, hashing and the string form depend only on
 * that path.
 */
package app.welmelia

import app.action.WelmeLiaAction

public data class SubmitWelmeLiaFile(public val filePath: String?) : WelmeLiaAction() {

   public override fun toString(): String {
      return "SubmitWelmeLiaFile(filePath=${this.filePath})";
   }

   public override fun hashCode(): Int {
      // A null path hashes to 0, so two actions with null paths are equal and share a hash.
      return if (this.filePath == null) 0 else this.filePath.hashCode();
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is SubmitWelmeLiaFile) {
         return false;
      } else {
         val action: SubmitWelmeLiaFile = other;
         return this.filePath == action.filePath;
      }
   }
}
