/*
 * Callback that sends a back press through the held activity's OnBackPressedDispatcher, so the
 * enabled back callbacks, or the dispatcher's fallback, handle it as if the user had pressed back.
 */
package app.pdf.ui;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every variant behaves the same. Each one calls onBackPressed() on the activity's back-press dispatcher.
 */
public final class BackPressHandler implements Function0<Unit> {
   public final int variant;
   /**
    * May be null; invoke then does nothing and still returns Unit.
    */
   public final ComponentActivity activity;

   public BackPressHandler(ComponentActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Unit invoke() {
      switch (this.variant) {
         case 0:
            // Both the activity and its dispatcher are null-checked, so a missing one makes the
            // call a no-op instead of throwing.
            if (this.activity != null) {
               OnBackPressedDispatcher dispatcher = this.activity.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         case 1:
            if (this.activity != null) {
               OnBackPressedDispatcher dispatcher = this.activity.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         case 2:
            if (this.activity != null) {
               OnBackPressedDispatcher dispatcher = this.activity.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         case 3:
            if (this.activity != null) {
               OnBackPressedDispatcher dispatcher = this.activity.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         case 4:
            if (this.activity != null) {
               OnBackPressedDispatcher dispatcher = this.activity.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         // Covers variant 5 and any other value, with the same behaviour as the other cases.
         default:
            if (this.activity != null) {
               OnBackPressedDispatcher dispatcher = this.activity.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
      }
   }
}
