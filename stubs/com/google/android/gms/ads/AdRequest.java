// Stand-in for Google Mobile Ads, written from this project's calls: there is no ad network here.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
