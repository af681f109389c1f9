/*
 * Stores the arguments of either PDFTopBar or CustomSubmitButton and replays them into that
 * composable with a given Composer. The constructor used sets variant, and extra holds the
 * argument whose type differs between the two targets.
 */
package app.pdf.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.base.CustomButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for two composables. The constructor fixes the variant: 0 renders PDFTopBar and 1
 * renders CustomSubmitButton.
 */
public final class ContentWrapper implements Function2 {
   public final int variant;
   public final String text;
   public final boolean enabled;
   public final Function0 onClick;
   /**
    * Passed unchanged as the long argument of both composables.
    */
   public final long sizeValue;
   public final int changedFlags;
   /**
    * A second flags word, forwarded as is; unlike changedFlags it is not run through
    * updateChangedFlags.
    */
   public final int extraFlags;
   /**
    * Its type depends on variant: a Function0 for 0 and a Modifier for 1, and invoke casts it to
    * match.
    */
   public final Object extra;

   /**
    * Variant 0 constructor. Here extra must be a Function0, and it is passed to PDFTopBar after
    * onClick.
    */
   public ContentWrapper(String text, boolean enabled, Function0 onClick, Function0 extra, long sizeValue, int changedFlags, int extraFlags) {
      this.variant = 0;
      this.text = text;
      this.enabled = enabled;
      this.onClick = onClick;
      this.extra = extra;
      this.sizeValue = sizeValue;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   /**
    * Variant 1 constructor; here extra is the Modifier that CustomSubmitButton receives after
    * sizeValue.
    */
   public ContentWrapper(boolean enabled, String text, Function0 onClick, long sizeValue, Modifier extra, int changedFlags, int extraFlags) {
      this.variant = 1;
      this.enabled = enabled;
      this.text = text;
      this.onClick = onClick;
      this.sizeValue = sizeValue;
      this.extra = extra;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer) composerArg;
            // Bit 0 of changedFlags is forced on before mapping, e.g. 2 becomes 3; the changedArg
            // passed to invoke is unused.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            long sizeValue = this.sizeValue;
            int extraFlags = this.extraFlags;
            PdfTopBarKt.PDFTopBar(this.text, this.enabled, this.onClick, (Function0) this.extra, sizeValue, composer, updateChangedFlags, extraFlags);
            return Unit.INSTANCE;
         }
         // Reached only for variant 1, since neither constructor sets any other value.
         default: {
            Composer composer = (Composer) composerArg;
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            Modifier modifier = (Modifier) this.extra;
            int extraFlags = this.extraFlags;
            CustomButtonsKt.CustomSubmitButton(this.enabled, this.text, this.onClick, this.sizeValue, modifier, composer, updateChangedFlags, extraFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
