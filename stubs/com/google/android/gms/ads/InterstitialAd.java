// Stand-in for Google Mobile Ads, written from this project's calls: there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** An ad asked for is loaded a second later on the main looper; show() only records the showing. */
public class InterstitialAd {
	private AdListener listener;
	private boolean loaded, shown;

	public InterstitialAd(Context context) {
	}
	public void setAdUnitId(String adUnitId) {
	}
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				loaded = true;
				listener.onAdLoaded();
			}
		}, 1000);
	}
	public boolean isLoaded() {
		return loaded;
	}
	public void show() {
		shown = true;
	}
	public boolean wasShown() {
		return shown;
	}
}
