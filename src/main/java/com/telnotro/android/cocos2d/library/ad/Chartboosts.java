package com.telnotro.android.cocos2d.library.ad;

public class Chartboosts {

	public static Chartboosts mInstance = null;

	/**
	 * Banner types.
	 */
	public final static int BANNER_TYPE_STATIC = 1;
	public final static int BANNER_TYPE_INTERSTITIAL = 2;
	/**
	 * The video type exists here but has no counterpart in Admob.
	 */
	public final static int BANNER_TYPE_VIDEO = 3;

	public Chartboosts() {
		mInstance = this;
	}

	/**
	 * Chartboost initialization.
	 * 
	 * @param id
	 * @param secret
	 */
	public static void setup(String id, String secret) {
	}

	/**
	 * Function will show advertisiment content.
	 * 
	 * @param type
	 * @param id
	 */
	public static void show(int type, final int id) {

		// Every type, and any other value, returns without any effect.
		switch (type) {
		case BANNER_TYPE_STATIC:

			break;

		case BANNER_TYPE_INTERSTITIAL:
			
			break;
			
		case BANNER_TYPE_VIDEO:
			
			break;
		}
	}

	/**
	 * Function will hide advertisiment content.
	 * 
	 * @param type
	 */
	public static void hide(int type) {
	}

	/**
	 * Singleton instance return method.
	 */
	public static Chartboosts sharedInstance() {
		// The first call creates an instance, and the constructor stores it. Later calls return
		// that instance.
		return mInstance != null ? mInstance : new Chartboosts();
	}

}
