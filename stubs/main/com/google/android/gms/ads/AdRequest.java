package com.google.android.gms.ads;

/** Ad stand-in (play-services-ads is not served here): a request that carries nothing. */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
