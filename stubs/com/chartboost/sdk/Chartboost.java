// Stand-in for the Chartboost interstitial SDK: no network, no ad; each call is only logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	static final String TAG = "Chartboost";

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "start appId=" + appId + " signature=" + appSignature + " in "
				+ activity.getClass().getSimpleName());
	}

	public static void onCreate(Activity activity) {
		lifecycle("onCreate", activity);
	}

	public static void onStart(Activity activity) {
		lifecycle("onStart", activity);
	}

	public static void onResume(Activity activity) {
		lifecycle("onResume", activity);
	}

	public static void onPause(Activity activity) {
		lifecycle("onPause", activity);
	}

	public static void onStop(Activity activity) {
		lifecycle("onStop", activity);
	}

	public static void onDestroy(Activity activity) {
		lifecycle("onDestroy", activity);
	}

	/** Logs the interstitial that would be shown at this location. */
	public static void showInterstitial(String location) {
		Log.i(TAG, "showInterstitial location=" + location);
	}

	/** Logs the interstitial that would be fetched for this location. */
	public static void cacheInterstitial(String location) {
		Log.i(TAG, "cacheInterstitial location=" + location);
	}

	static void lifecycle(String event, Activity activity) {
		Log.i(TAG, event + " " + activity.getClass().getSimpleName());
	}
}
