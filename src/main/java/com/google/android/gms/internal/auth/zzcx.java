/*
 * Flag that parses its stored string into a Double, and logs and returns null on text
 * Double.parseDouble rejects.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcx extends zzdc {
	public zzcx(zzcz config, String name, Double defaultValue, boolean enabled) {
		super(config, name, defaultValue, true, null);
	}

	@Override
	public final Object zza(Object value) {
		try {
			// parseDouble also accepts forms such as "1e3", which gives 1000.0, as well as "NaN".
			Double parsed = Double.valueOf(Double.parseDouble((String) value));
			return parsed;
		} catch (NumberFormatException e) {
			Log.e("PhenotypeFlag", "Invalid double value for " + zzc + ": "
					+ (String) value);
		}
		return null;
	}
}
