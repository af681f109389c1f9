/*
 * A lookup table from TransferPageType ordinal to a case number, sized to the enum's constant
 * count. DOWNLOAD gives 1, UPLOAD 2, UN_ZIP 3, and any other constant 0.
 */
package app.transfer;

import com.cloud.sophon.android.android.models.intent.TransferPageType;

public abstract class TransferPageTypeMap {
  public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$intent$TransferPageType;

  static {
    int[] mapping = new int[TransferPageType.values().length];
    // Each assignment has its own catch, so one missing constant leaves only its own slot at 0.
    try {
      mapping[TransferPageType.DOWNLOAD.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[TransferPageType.UPLOAD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[TransferPageType.UN_ZIP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$cloud$sophon$android$android$models$intent$TransferPageType = mapping;
  }
}
