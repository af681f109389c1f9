/*
 * Builds a table once, at class load, that maps AppTheme ordinals to switch case numbers 1 to 3;
 * any slot not set stays 0.
 */
package app.callbacks;

import com.cloud.sophon.android.models.enums.AppTheme;

// Maps AppTheme constants to the indices used by switches over the theme.
public abstract class AppThemeMappings {
   public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$AppTheme;

   static {
      int[] mapping = new int[AppTheme.values().length];
      // Each assignment is guarded on its own. A constant absent at run time throws
      // NoSuchFieldError, which is swallowed and leaves that slot 0 while the other slots are
      // still filled.
      try {
         mapping[AppTheme.SYSTEM.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[AppTheme.LIGHT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[AppTheme.DARK.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$cloud$sophon$android$models$enums$AppTheme = mapping;
   }
}
