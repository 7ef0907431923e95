// Stand-in for Google Mobile Ads, written from this project's calls: there is no ad network here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
	public void onAdFailedToLoad(int errorCode) {
	}
}
