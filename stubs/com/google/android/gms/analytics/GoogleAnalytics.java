/*
 * Stand-in for the Google Analytics service: nothing is sent anywhere in this build. Trackers queue
 * their hits here, and dispatchLocalHits logs each queued hit and empties the queue.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {

	private static GoogleAnalytics Instance = null;

	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	private GoogleAnalytics() {
	}

	public static GoogleAnalytics getInstance(Context context) {
		if (Instance == null) {
			Instance = new GoogleAnalytics();
		}
		return Instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId, hits);
	}

	public void dispatchLocalHits() {
		for (Map<String, String> hit : hits) {
			Log.i("GoogleAnalytics", "hit " + hit);
		}
		hits.clear();
	}

}
