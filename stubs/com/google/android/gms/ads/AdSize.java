// Stand-in for Google Mobile Ads, written from this project's calls: there is no ad network here.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
