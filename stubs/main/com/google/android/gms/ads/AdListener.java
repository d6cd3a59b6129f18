package com.google.android.gms.ads;

/** Ad stand-in (play-services-ads is not served here): told when an ad has loaded. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
