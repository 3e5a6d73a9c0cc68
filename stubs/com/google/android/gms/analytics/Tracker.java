// Stand-in for the Google Analytics tracker: no network; each hit is written to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	static final String TAG = "Analytics";

	final String name;
	String screenName;

	/** A tracker whose hits are logged under this name. */
	public Tracker(String name) {
		this.name = name;
	}

	/** Sets the screen name that the next hits carry. */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Sends a hit built by HitBuilders.ScreenViewBuilder or HitBuilders.EventBuilder. */
	public void send(Map<String, String> hit) {
		Log.i(TAG, name + " screen=" + screenName + " hit=" + hit);
	}
}
