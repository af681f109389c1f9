/*
 * Singleton intent, shared through instance, that equals any other SubmitAction, hashes to a fixed
 * constant and prints as Submit.
 */
package app.auth.viewmodel;


public final class SubmitAction extends SetPasswordIntent {
   public static final SubmitAction instance = new SubmitAction();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof SubmitAction) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return 1878513958;
   }

   @Override
   public String toString() {
      return "Submit";
   }
}
