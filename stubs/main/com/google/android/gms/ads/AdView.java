package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Ad stand-in (play-services-ads is not served here): an empty banner view. No ad server is
 * called; loadAd tells the listener at once that the ad has loaded.
 */
public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		// Reports success at once; the real AdView loads over the network and can fail.
		if (adListener != null) adListener.onAdLoaded();
	}
}
