/*
 * Stand-in for the Google Mobile Ads banner view: ads are not served in this build. A load
 * succeeds when an ad unit id was set and fails when it is empty, and each is logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * This extends View, while the real AdView is a ViewGroup.
 */
public class AdView extends View {

	private String adUnitId = "";
	private AdSize adSize;
	private AdListener listener = new AdListener() {
	};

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

	public void loadAd(AdRequest request) {
		Log.i("AdView", "load " + adSize + " banner '" + adUnitId + "', " + request);
		request.load(adUnitId, listener);
	}

}
