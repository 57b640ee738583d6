/*
 * Stand-in for the Google Mobile Ads interstitial: ads are not served in this build. A load
 * succeeds when an ad unit id was set and fails when it is empty, and show
 * shows it. Each is logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

	private String adUnitId = "";
	private AdListener listener = new AdListener() {
	};

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "load interstitial '" + adUnitId + "', " + request);
		request.load(adUnitId, listener);
	}

	public void show() {
		// This only logs, where the real show opens the ad.
		Log.i("InterstitialAd", "shown interstitial '" + adUnitId + "'");
	}

}
