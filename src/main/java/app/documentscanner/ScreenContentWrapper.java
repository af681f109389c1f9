/*
 * Keeps an EditPdfViewModel and a changed mask so Compose can re-run one of two composables with a
 * fresh Composer: lambdaId 0 draws DocumentScannerScreen and any other id draws
 * ScannerPageNavigationBar.
 */
package app.documentscanner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.scanner.ui.ScannerPageNavigationBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {
   // Selects which of the merged composable bodies runs
   public final int lambdaId;
   public final EditPdfViewModel viewModel;
   public final int changed;

   public ScreenContentWrapper(EditPdfViewModel viewModel, int changed, int lambdaId) {
      this.lambdaId = lambdaId;
      this.viewModel = viewModel;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      switch (lambdaId) {
         case 0: {
            // The second invoke argument is ignored; the mask saved at construction gets its low
            // bit set and goes through updateChangedFlags before each call.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            DocumentScannerScreenKt.DocumentScannerScreen(viewModel, composer, changedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ScannerPageNavigationBarKt.ScannerPageNavigationBar(viewModel, composer, changedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
