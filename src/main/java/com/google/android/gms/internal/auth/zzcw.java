/*
 * Flag that turns its stored string into a Boolean by testing two zzcb patterns, the true pattern
 * first.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcw extends zzdc {
	public zzcw(zzcz config, String name, Boolean defaultValue, boolean enabled) {
		super(config, name, defaultValue, true, null);
	}

	@Override
	public final Object zza(Object value) {
		if (zzcb.zzc.matcher((CharSequence) value).matches()) {
			return Boolean.valueOf(true);
		}
		// Text matching neither pattern is logged under the PhenotypeFlag tag and yields null
		// rather than a default.
		if (zzcb.zzd.matcher((CharSequence) value).matches()) {
			return Boolean.valueOf(false);
		}
		Log.e("PhenotypeFlag", "Invalid boolean value for " + zzc + ": "
				+ (String) value);
		return null;
	}
}
