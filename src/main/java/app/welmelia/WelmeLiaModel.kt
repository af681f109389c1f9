/*
 * Loading flag for the screen; its string form also reports a currentBitmap that is always null.
 */
package app.welmelia

public data class WelmeLiaModel(public val isLoading: Boolean) {

   public override fun toString(): String {
      return "WelmeLiaModel(isLoading=${this.isLoading}, currentBitmap=${null})";
   }

   // The always-null currentBitmap contributes 0 to the hash
   public override fun hashCode(): Int {
      // 1231 and 1237 are the Boolean hash values, so a loading model hashes to 1231 × 31 = 38161.
      return (if (this.isLoading) 1231 else 1237) * 31;
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is WelmeLiaModel) {
         return false;
      } else {
         return this.isLoading == (other as WelmeLiaModel).isLoading;
      }
   }

   /** Not loading. */
   public constructor() : this(false)
}
