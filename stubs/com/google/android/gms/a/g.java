// Stand-in for the Google Analytics tracker: no network; each hit is written to the log.
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class g {
	static final String TAG = "Analytics";

	final String name;
	String screenName;

	/** A tracker whose hits are logged under this name. */
	public g(String name) {
		this.name = name;
	}

	/** Sets the screen name that the next hits carry. */
	public void a(String screenName) {
		this.screenName = screenName;
	}

	/** Sends a hit built by d.a or d.b. */
	public void a(Map<String, String> hit) {
		Log.i(TAG, name + " screen=" + screenName + " hit=" + hit);
	}
}
