package app.pdf.ui;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every variant behaves the same. Each one calls c() on the activity's back-press dispatcher.
 */
public final class BackPressHandler implements Function0<Unit> {
   public final int variant;
   public final ComponentActivity activity;

   public BackPressHandler(ComponentActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Unit invoke() {
      switch (this.variant) {
         case 0:
            ComponentActivity activity = this.activity;
            // When the activity or its dispatcher is null, nothing happens and Unit is still
            // returned.
            if (activity != null) {
               OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         case 1:
            ComponentActivity activity2 = this.activity;
            if (activity2 != null) {
               OnBackPressedDispatcher dispatcher = activity2.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         case 2:
            ComponentActivity activity3 = this.activity;
            if (activity3 != null) {
               OnBackPressedDispatcher dispatcher = activity3.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         case 3:
            ComponentActivity activity4 = this.activity;
            if (activity4 != null) {
               OnBackPressedDispatcher dispatcher = activity4.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         case 4:
            ComponentActivity activity5 = this.activity;
            if (activity5 != null) {
               OnBackPressedDispatcher dispatcher = activity5.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
         // Variants above 4 land here and act like 0 to 4.
         default:
            ComponentActivity activity6 = this.activity;
            if (activity6 != null) {
               OnBackPressedDispatcher dispatcher = activity6.getOnBackPressedDispatcher();
               if (dispatcher != null) {
                  dispatcher.onBackPressed();
               }
            }

            return Unit.INSTANCE;
      }
   }
}
