/*
 * Value object pairing an Android Context with a supplier of hermetic file overrides, as its
 * toString labels them. Equality, hash and text all depend on both parts.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

final class zzcd extends zzda {
	private final Context zza;
	private final zzdj zzb;

	public zzcd(Context context, zzdj flagSupplier) {
		this.zza = context;
		zzb = flagSupplier;
	}

	/**
	 * The comparison goes through the zzda accessors rather than fields. Any zzda subclass with an
	 * equal context and an equal supplier therefore counts as equal.
	 */
	public final boolean equals(Object other) {
		boolean same = true;
		if (other == this)
			return same;
		if (!(other instanceof zzda))
			return false;
		zzda otherContext = (zzda) other;
		if ((this.zza.equals(otherContext.zza()))
				&& (this.zzb.equals(otherContext.zzb())))
			return same;
		return false;
	}

	@Override
	public final Context zza() {
		return zza;
	}

	@Override
	public final zzdj zzb() {
		return zzb;
	}

	public final int hashCode() {
		// Mixes the two hashes with the multiplier 1000003 and XOR. Since these are the same parts
		// equals compares, equal objects hash alike.
		return 1000003 * (1000003 ^ this.zza.hashCode())
				^ this.zzb.hashCode();
	}

	public final String toString() {
		String contextText = this.zza.toString();
		String overridesText = this.zzb.toString();
		return "FlagsContext{context=" + contextText
				+ ", hermeticFileOverrides=" + overridesText + "}";
	}
}
