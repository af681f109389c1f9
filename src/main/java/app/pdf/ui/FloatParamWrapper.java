/*
 * Restart lambda that re-renders UploadProgressLoading with the stored flag and float when Compose
 * invokes it. Both switch branches make the same call, so variant does not change the result.
 */
package app.pdf.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatParamWrapper implements Function2 {
   public final int variant;
   public final boolean flag;
   public final float weight;
   public final int changedFlags;

   /**
    * The parameter order differs from the field order: weight comes after changedFlags.
    */
   public FloatParamWrapper(boolean flag, int changedFlags, float weight, int variant) {
      this.variant = variant;
      this.flag = flag;
      this.weight = weight;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer) composerArg;
      switch (variant) {
         case 0: {
            // changedFlags gets bit 0 set before mapping, e.g. 0 becomes 1; changedArg is ignored.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            UploadProgressLoadingKt.UploadProgressLoading(this.flag, this.weight, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            UploadProgressLoadingKt.UploadProgressLoading(this.flag, this.weight, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
