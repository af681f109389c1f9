/*
 * Supplier that returns the instance given at construction. Equality and hashing follow that
 * instance, and both accept a null instance.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Arrays;

final class zzdn implements Serializable, zzdj {
	final Object zza;

	public zzdn(Object instance) {
		this.zza = instance;
	}

	public final boolean equals(Object other) {
		boolean isSupplier = other instanceof zzdn;
		if (isSupplier) {
			zzdn otherSupplier = (zzdn) other;
			Object instance = this.zza;
			// The reference check comes first so that two null instances compare equal without
			// calling equals on null.
			if ((instance == (otherSupplier.zza))
					|| (instance != null && instance.equals(otherSupplier.zza)))
				return true;
		}
		return false;
	}

	@Override
	public final Object zza() {
		return this.zza;
	}

	public final int hashCode() {
		// Wrapping the instance in a one-element array lets a null instance hash without throwing.
		return Arrays.hashCode(new Object[] { this.zza });
	}

	public final String toString() {
		String instanceText = this.zza.toString();
		return "Suppliers.ofInstance(" + instanceText
				+ ")";
	}
}
