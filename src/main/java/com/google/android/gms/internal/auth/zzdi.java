/*
 * Optional that always holds a value; equality, hash and text all delegate to the held reference.
 */
package com.google.android.gms.internal.auth;

final class zzdi extends zzdh {
	private final Object zza;

	public zzdi(Object reference) {
		this.zza = reference;
	}

	public final boolean equals(Object other) {
		if ((other instanceof zzdi)) {
			return this.zza.equals(((zzdi) other).zza);
		}
		return false;
	}

	public final Object zza() {
		return this.zza;
	}

	public final int hashCode() {
		// The constant offset is the same for every instance, so equal held values still give
		// equal hashes.
		return 1502476572 + this.zza.hashCode();
	}

	/**
	 * Always reports that a value is present.
	 */
	public final boolean zzb() {
		return true;
	}

	public final String toString() {
		return "Optional.of(" + this.zza.toString() + ")";
	}
}
