// Stand-in for the adsdk banner view: no network; the request made at construction is
// answered on the main looper with a solid blue placeholder of the adspace size.
package com.adsdk.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

public class AdView extends View {
	static final String TAG = "AdSdk";
	static final int PLACEHOLDER_COLOR = 0xFF1565C0;

	final String publisherId;
	boolean adspaceStrict;
	/** The adspace asked for, in dp. */
	int adspaceWidth, adspaceHeight;
	AdListener listener;
	/** The size shown, in dp; 0 until a banner has loaded. */
	int shownWidth, shownHeight;

	/**
	 * Starts the request at once (the URL is not called, the two options are ignored); the
	 * answer goes, on the main looper, to the listener and adspace set by then. An adspace
	 * without width or height finds no ad.
	 */
	public AdView(Context context, String requestUrl, String publisherId, boolean option1,
			boolean option2) {
		super(context);
		this.publisherId = publisherId;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				answer();
			}
		});
	}

	public void setAdspaceStrict(boolean strict) {
		adspaceStrict = strict;
	}

	public void setAdspaceWidth(int width) {
		adspaceWidth = width;
	}

	public void setAdspaceHeight(int height) {
		adspaceHeight = height;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	void answer() {
		String request = "publisher=" + publisherId + " adspace=" + adspaceWidth + "x"
				+ adspaceHeight + (adspaceStrict ? " strict" : "");
		if (adspaceWidth <= 0 || adspaceHeight <= 0) {
			Log.i(TAG, "no ad found " + request);
			if (listener != null) {
				listener.noAdFound();
			}
			return;
		}
		Log.i(TAG, "banner loaded " + request);
		shownWidth = adspaceWidth;
		shownHeight = adspaceHeight;
		setBackgroundColor(PLACEHOLDER_COLOR);
		requestLayout();
		if (listener != null) {
			listener.adLoadSucceeded(new Ad(shownWidth, shownHeight));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (shownWidth * density), widthMeasureSpec),
				resolveSize((int) (shownHeight * density), heightMeasureSpec));
	}
}
