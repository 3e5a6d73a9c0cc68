// Stand-in for the Google Mobile Ads banner view: no network; a loaded banner is a solid
// green placeholder of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	static final String TAG = "GoogleAds";
	/** Error code of a request that cannot be served (no ad size set). */
	static final int ERROR_INVALID_REQUEST = 1;
	static final int PLACEHOLDER_COLOR = 0xFF2E7D32;

	String adUnitId;
	AdSize adSize;
	AdListener listener;
	/** The size shown, in dp; 0 until a banner has loaded. */
	int shownWidth, shownHeight;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Answers the request later on the main looper, to the listener set at that time: with no
	 * ad size it fails, otherwise the placeholder is shown and onAdLoaded runs.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adSize == null) {
					Log.i(TAG, "banner failed unit=" + adUnitId + ": no ad size");
					if (listener != null) {
						listener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
					}
					return;
				}
				Log.i(TAG, "banner loaded unit=" + adUnitId + " size=" + adSize);
				shownWidth = adSize.width;
				shownHeight = adSize.height;
				setBackgroundColor(PLACEHOLDER_COLOR);
				requestLayout();
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (shownWidth * density), widthMeasureSpec),
				resolveSize((int) (shownHeight * density), heightMeasureSpec));
	}
}
