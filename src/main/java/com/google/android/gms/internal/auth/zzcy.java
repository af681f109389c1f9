/*
 * Flag whose stored string is Base64 text. It decodes the bytes and passes them to zzhs.zzp. If
 * decoding or that conversion fails, it logs and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

final class zzcy extends zzdc {
	final zzhy zza;

	public zzcy(zzcz config, String name, Object defaultValue, boolean enabled,
			zzhy converter) {
		super(config, "getTokenRefactor__blocked_packages", defaultValue, true, null);
		this.zza = converter;
	}

	@Override
	public final Object zza(Object value) {
			// Base64.decode throws IllegalArgumentException on malformed input. IOException can
			// only come from zzhs.zzp, since decode declares no checked exception. Both cases end
			// in the same log line and a null result.
			try {
				// flags 3 = NO_PADDING | NO_WRAP
				return zzhs.zzp(Base64.decode((String) value, 3));
			} catch (IOException e) {
				Log.e("PhenotypeFlag", "Invalid byte[] value for " + zzc + ": " + (String) value);
				return null;
			} catch (IllegalArgumentException e) {
				Log.e("PhenotypeFlag", "Invalid byte[] value for " + zzc + ": " + (String) value);
		}
			return null;
	}
}
