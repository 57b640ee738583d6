/*
 * Hosts the game as an Android activity on top of the cocos2d-x engine activity, lays a full-size
 * RelativeLayout over the engine's content and forwards each lifecycle event to the Admob,
 * Analytics and Services singletons, always in that order. On create, start and resume the
 * superclass runs first and the helpers after it; on pause, stop and destroy the helpers run first
 * and the superclass last. A static reference to the running activity lets other code reach it,
 * and nativeCall passes script text on to the engine's bridge.
 */
package com.telnotro.android.cocos2d.library;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnotro.android.cocos2d.library.ad.Admob;
import com.telnotro.android.cocos2d.library.analytics.Analytics;
import com.telnotro.android.cocos2d.library.services.Services;

public class Application extends Cocos2dxActivity {

	/**
	 * The running activity.
	 */
	private static Application Instance = null;

	/**
	 * Layout over the engine's view; Admob adds its banner here.
	 */
	public static RelativeLayout mContentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the helpers' onCreate calls, so sharedInstance already returns this activity
		// while they run.
		Instance = this;

		// Made before Admob.onCreate so the layout exists when the banner is added to it.
		mContentView = new RelativeLayout(this);
		// addContentView adds the layout beside the engine's existing content instead of replacing
		// it, filling the window in both directions.
		addContentView(mContentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		Admob.sharedInstance().onCreate();
		Analytics.sharedInstance().onCreate();
		Services.sharedInstance().onCreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Admob.sharedInstance().onStart();
		Analytics.sharedInstance().onStart();
		Services.sharedInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Admob.sharedInstance().onResume();
		Analytics.sharedInstance().onResume();
		Services.sharedInstance().onResume();
	}

	@Override
	protected void onPause() {
		// Helpers pause while the activity is still resumed; the superclass call comes last.
		Admob.sharedInstance().onPause();
		Analytics.sharedInstance().onPause();
		Services.sharedInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		Admob.sharedInstance().onStop();
		Analytics.sharedInstance().onStop();
		Services.sharedInstance().onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Admob.sharedInstance().onDestroy();
		Analytics.sharedInstance().onDestroy();
		Services.sharedInstance().onDestroy();
		super.onDestroy();
	}

	/**
	 * Hands a script to the engine, which evaluates it. Call it on the GL thread.
	 */
	public void nativeCall(String script) {
		Cocos2dxJavascriptJavaBridge.evalString(script);
	}

	/**
	 * Returns the running activity.
	 */
	public static Application sharedInstance() {
		// Null until the first onCreate; it is not cleared in onDestroy, so it keeps the last
		// created activity.
		return Instance;
	}

}
