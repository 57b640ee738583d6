/*
 * Sends Google Analytics screen views, events, social interactions and transactions through one
 * shared static tracker. setup must run before any send method, because each send method reads the
 * tracker it creates. After every hit, dispatchLocalHits pushes the queued hits at once rather
 * than waiting for the periodic dispatch. The lifecycle methods are empty.
 */
package com.telnotro.android.cocos2d.library.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.telnotro.android.cocos2d.library.Application;

public class Analytics {
	
	/**
	 * Set by the constructor and created lazily by sharedInstance.
	 */
	private static Analytics Instance = null;
	
	private static Tracker Track;
	
	public Analytics() {
		Instance = this;
	}
	
	public void onCreate() {
		
	}

	public void onDestroy() {
		
	}

	public void onStart() {
		
	}

	public void onStop() {
		
	}

	public void onPause() {
		
	}

	public void onResume() {
		
	}
	
	/**
	 * Creates the tracker.
	 * 
	 * @param token
	 */
	public static void setup(String token) {
		// The token is used as the tracking ID; calling setup again replaces the tracker.
		Track = GoogleAnalytics.getInstance(Application.sharedInstance()).newTracker(token);
	}
	
	public static void sendScreen(String name) {
		
		// The screen name stays set on the tracker, so later events and hits also carry it.
		Track.setScreenName(name);
		Track.send(new HitBuilders.AppViewBuilder().build());
		GoogleAnalytics.getInstance(Application.sharedInstance()).dispatchLocalHits();
	}
	
	public static void sendEvent(String category, String action, String label, int value) {
		
		Track.send(new HitBuilders.EventBuilder()
        .setCategory(category)
        .setAction(action)
        .setLabel(label)
        .setValue(value)
        .build());
		GoogleAnalytics.getInstance(Application.sharedInstance()).dispatchLocalHits();
	}
	
	public static void sendSocial(String network, String action, String target) {
		
		Track.send(new HitBuilders.SocialBuilder()
        .setNetwork(network)
        .setAction(action)
        .setTarget(target)
        .build());
		GoogleAnalytics.getInstance(Application.sharedInstance()).dispatchLocalHits();
	}
	
	public static void sendTransaction(String itemID, String itemName, double itemPrice) {
		
		// The item name goes into the affiliation field, tax and shipping are fixed at zero, and
		// the currency is always USD; for example, sendTransaction("a1", "Coins", 0.99) records
		// 0.99 USD of revenue.
		Track.send(new HitBuilders.TransactionBuilder()
        .setTransactionId(itemID)
        .setAffiliation(itemName)
        .setRevenue(itemPrice)
        .setTax(0)
        .setShipping(0)
        .setCurrencyCode("USD")
        .build());
		GoogleAnalytics.getInstance(Application.sharedInstance()).dispatchLocalHits();
	}
	
	/**
	 * Singleton instance return method.
	 */
	public static Analytics sharedInstance() {
		if (Instance == null) {
			Instance = new Analytics();
		}
		
		return Instance;
	}
	
}
