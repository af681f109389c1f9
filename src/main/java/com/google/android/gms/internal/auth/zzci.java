/*
 * Looks up a string in a two-level cache, keyed first by the URI's text and then by the key.
 */
package com.google.android.gms.internal.auth;

import android.net.Uri;

import androidx.collection.h1_2;

public final class zzci {
	private final h1_2 zza;

	public zzci(h1_2 cache) {
		this.zza = cache;
	}

	public final String zza(Uri uri, String packageName, String user,
			String key) {
		h1_2 valuesForUri;
		if (uri != null) {
			valuesForUri = (h1_2) this.zza
					.get(uri.toString());
		} else {
			valuesForUri = null;
		}
		if (valuesForUri == null) {
			return null;
		}
		// A null URI, or a URI with no entry, returns null before this inner lookup. A missing key
		// here also yields null.
		return (String) valuesForUri.get("".concat(key));
	}
}
