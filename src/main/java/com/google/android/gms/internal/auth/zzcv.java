/*
 * Flag that parses its stored string into a Long, and logs and returns null when the text is not a
 * valid long.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcv extends zzdc {
	public zzcv(zzcz config, String name, Long defaultValue, boolean enabled) {
		super(config, name, defaultValue, true, null);
	}

	@Override
	public final Object zza(Object value) {
		try {
			// For example, "42" gives 42L, while "4.2" or "abc" throws and falls through to the
			// log path.
			Long parsed = Long.valueOf(Long.parseLong((String) value));
			return parsed;
		} catch (NumberFormatException e) {
			Log.e("PhenotypeFlag", "Invalid long value for " + zzc + ": "
					+ (String) value);
		}
		return null;
	}
}
