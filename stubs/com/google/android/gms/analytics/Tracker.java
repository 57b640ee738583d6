/*
 * Stand-in for the Google Analytics tracker: it queues each hit it is sent, with its tracking id
 * and the screen name last set, for GoogleAnalytics.dispatchLocalHits.
 */
package com.google.android.gms.analytics;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Tracker {

	private final String trackingId;
	private final List<Map<String, String>> hits;
	private String screenName;

	Tracker(String trackingId, List<Map<String, String>> hits) {
		this.trackingId = trackingId;
		this.hits = hits;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> fields) {
		Map<String, String> hit = new TreeMap<String, String>(fields);
		hit.put("trackingId", trackingId);
		if (screenName != null) {
			hit.put("screen", screenName);
		}
		hits.add(hit);
	}

}
