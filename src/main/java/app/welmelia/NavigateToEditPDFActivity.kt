/*
 * An effect carrying an optional PDF path; equality, hashing and the string form depend only on
 * that path, as a data class would generate them.
 */
package app.welmelia

public data class NavigateToEditPDFActivity(public val path: String?) : WelmeLiaEffect() {

   public override fun toString(): String {
      return "NavigateToEditPDFActivity(path=${this.path})";
   }

   public override fun hashCode(): Int {
      // A null path hashes to 0, so two null-path effects are equal and hash alike.
      return if (this.path == null) 0 else this.path.hashCode();
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is NavigateToEditPDFActivity) {
         return false;
      } else {
         val effect: NavigateToEditPDFActivity = other;
         return this.path == effect.path;
      }
   }
}
