package com.google.android.gms.ads;

import android.content.Context;

/**
 * Ad stand-in (play-services-ads is not served here): no ad server is called; loadAd marks the
 * ad loaded and tells the listener at once, and show() shows nothing.
 */
public class InterstitialAd {

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
		if (adListener != null) adListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Shows nothing, unlike the real InterstitialAd, which opens a full-screen ad.
	 */
	public void show() {
	}
}
