/*
 * Memoizing supplier: the first call to zza asks the delegate once and caches the answer, and
 * later calls return the cache.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;

final class zzdk implements Serializable, zzdj {
	final zzdj zza;
	/**
	 * The volatile flag is set only after zzc, so a thread that sees true also sees the cached
	 * value. Both fields are transient.
	 */
	transient volatile boolean zzb;
	transient Object zzc;

	public zzdk(zzdj delegate) {
		this.zza = delegate;
	}

	@Override
	public final Object zza() {
		// Double-checked locking: the delegate is asked only once.
		if (!this.zzb) {
			synchronized (this) {
				if (!this.zzb) {
					Object result = this.zza.zza();
					this.zzc = result;
					this.zzb = true;
					return result;
				}
			}
		}
		return this.zzc;
	}

	public final String toString() {
		// Before the first call this shows the delegate; after it, the cached result.
		return "Suppliers.memoize(" + ((this.zzb) ? "<supplier that returned " + String.valueOf(this.zzc) + ">"
				: this.zza.toString()) + ")";
	}
}
