// Stand-in for the AppLovin ad SDK's start call: no network; the start is only logged.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
	/** Starts the SDK for this app: here it only logs the app's package. */
	public static void initializeSdk(Context context) {
		Log.i("AppLovin", "start " + context.getPackageName());
	}
}
