/*
 * Fills both tables once, when the class loads, so each enum constant's ordinal maps to a fixed
 * case number of 1, 2 or 3. Switch code can then branch on those numbers rather than on raw
 * ordinals, and keeps matching even if the constants are reordered. Any ordinal not assigned below
 * stays 0, which matches no numbered case.
 */
package analytics;

import com.cloud.sophon.android.android.models.intent.TransferPageType;
import com.cloud.sophon.android.models.enums.ThirdPartyLoginType;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class EnumSwitchMaps {
	public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$ThirdPartyLoginType;
	public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$intent$TransferPageType;

	static {
		// Sized from values() so every ordinal is a valid index. For example, if APPLE has ordinal
		// 0, loginTypes[0] ends up as 2.
		int[] loginTypes = new int[ThirdPartyLoginType.values().length];
		// Each entry has its own try, so a constant missing at run time raises NoSuchFieldError
		// for that entry alone, and the other entries are still filled.
		try {
			loginTypes[ThirdPartyLoginType.GOOGLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			loginTypes[ThirdPartyLoginType.APPLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			loginTypes[ThirdPartyLoginType.FACEBOOK.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$cloud$sophon$android$models$enums$ThirdPartyLoginType = loginTypes;
		int[] pageTypes = new int[TransferPageType.values().length];
		try {
			pageTypes[TransferPageType.UPLOAD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			pageTypes[TransferPageType.DOWNLOAD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			pageTypes[TransferPageType.UN_ZIP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$cloud$sophon$android$android$models$intent$TransferPageType = pageTypes;
	}
}
