/*
 * Loader callbacks for the sign-in hub activity. Creating a loader wraps every registered
 * GoogleApiClient in a zbc. When loading finishes, the activity hands back its stored result and
 * closes.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import l2.AdConfig2;

import m2.ButtonLabelLambdas;

final class zbv implements AdConfig2 {
	final SignInHubActivity zba;

	public zbv(SignInHubActivity hubActivity,
			zbw signInHubHelper) {
		this.zba = hubActivity;
	}

	@Override
	public final ButtonLabelLambdas onCreateLoader(int id, Bundle args) {
		return new zbc(this.zba,
				GoogleApiClient.getAllClients());
	}

	@Override
	public final void onLoadFinished(ButtonLabelLambdas loader, Object data) {
		// The result code and data come from the activity's static accessors. setResult must run
		// before finish, or the caller never receives them.
		this.zba.setResult(SignInHubActivity.zba(this.zba),
				SignInHubActivity.zbb(this.zba));
		this.zba.finish();
	}

	@Override
	public final void onLoaderReset(ButtonLabelLambdas loader) {
	}
}
