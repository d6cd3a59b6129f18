package com.google.android.gms.ads;

/** Ad stand-in (play-services-ads is not served here): the one size the app names. */
public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
