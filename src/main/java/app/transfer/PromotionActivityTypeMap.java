/*
 * A lookup table from PromotionActivityType ordinal to a case number:
 * TRANSFER_MANAGER_SHOW_ENJOY_DIALOG maps to 1, and every other constant stays 0.
 */
package app.transfer;

import com.cloud.sophon.android.android.models.enums.PromotionActivityType;

public abstract class PromotionActivityTypeMap {
  public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$PromotionActivityType;

  static {
    int[] mapping = new int[PromotionActivityType.values().length];
    try {
      // If that constant is absent from the enum at run time, NoSuchFieldError is caught and the
      // slot stays 0.
      mapping[PromotionActivityType.TRANSFER_MANAGER_SHOW_ENJOY_DIALOG.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$cloud$sophon$android$android$models$enums$PromotionActivityType = mapping;
  }
}
