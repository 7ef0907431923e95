// Stand-in for Google Mobile Ads, written from this project's calls: there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain View: loading a banner changes nothing, and its visibility is the View's. */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
	public void setAdUnitId(String adUnitId) {
	}
	public void setAdSize(AdSize adSize) {
	}
	public void loadAd(AdRequest request) {
	}
}
