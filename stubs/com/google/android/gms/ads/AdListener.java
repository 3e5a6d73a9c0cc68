// Stand-in for the Google Mobile Ads banner listener: override what you need.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** Called on the main thread when the banner has loaded. */
	public void onAdLoaded() {
	}

	/** Called on the main thread when the banner request failed. */
	public void onAdFailedToLoad(int errorCode) {
	}
}
