/*
 * Shows AdMob banner and interstitial ads over the app's content view and reports each load result
 * back to the game's script side. setup must be called first: it creates the shared banner view
 * and interstitial on the UI thread and attaches the banner, hidden, at the bottom of the screen.
 * show builds a test-device ad request and attaches a listener on the UI thread. On load, the
 * listener reveals the banner or displays the interstitial, then runs Ad.Admob.onSuccess(id) or
 * Ad.Admob.onError(id) on the GL thread. hide only affects the banner.
 */
package com.telnotro.android.cocos2d.library.ad;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telnotro.android.cocos2d.library.Application;

public class Admob {

	/**
	 * Assigned by every constructor call, so sharedInstance returns the first instance once one
	 * exists.
	 */
	public static Admob mInstance = null;

	/**
	 * Banner types.
	 */
	public final static int BANNER_TYPE_STATIC = 1;
	/**
	 * The only type values show and hide act on; any other value makes both do nothing.
	 */
	public final static int BANNER_TYPE_INTERSTITIAL = 2;

	/**
	 * Advertisiment views.
	 */
	private static AdView mStaticAdvertisimentView;
	/**
	 * Created once by setup and reused by every show and hide call, so neither works before setup
	 * has run.
	 */
	private static InterstitialAd mStaticAdvertisimentInterstitial;

	public Admob() {
		mInstance = this;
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
	 * AdMob initialization.
	 * 
	 * @param bannerId
	 * @param interstitialId
	 */
	public static void setup(final String bannerId, final String interstitialId) {
		// Views must be created and attached on the UI thread, so the work is posted there and
		// setup returns before the views exist.
		Application.sharedInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mStaticAdvertisimentView = new AdView(Application
						.sharedInstance());
				mStaticAdvertisimentView.setAdUnitId(bannerId);
				// SMART_BANNER lets the ad SDK size the banner to the current screen width.
				mStaticAdvertisimentView.setAdSize(AdSize.SMART_BANNER);

				mStaticAdvertisimentInterstitial = new InterstitialAd(
						Application.sharedInstance());
				mStaticAdvertisimentInterstitial.setAdUnitId(interstitialId);

				RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Full width, content height, pinned to the bottom edge of the parent
				// RelativeLayout.
				parameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				Application.mContentView.addView(mStaticAdvertisimentView,
						parameters);

				// The banner stays hidden until a load succeeds in show, so no empty strip appears
				// before an ad arrives.
				mStaticAdvertisimentView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Function will show advertisiment content.
	 * 
	 * @param type
	 * @param id
	 */
	public static void show(int type, final int id) {

		// A fresh request builder on each call; the registered test devices receive test ads
		// instead of live ones.
		final AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		builder.addTestDevice("test");
		builder.addTestDevice("E84BAD92068DB6383FA215D3EBC0C644");

		switch (type) {
		case BANNER_TYPE_STATIC:
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@SuppressLint("InlinedApi")
				@Override
				public void run() {
					// Each call replaces the listener, so any load result is reported with the id
					// from the most recent show call.
					mStaticAdvertisimentView
							.setAdListener(new AdListener() {
								@Override
								public void onAdLoaded() {
									super.onAdLoaded();
									mStaticAdvertisimentView
											.setVisibility(View.VISIBLE);
									// Ad callbacks arrive on the UI thread, but the script must
									// run on the GL thread, so the call is posted there; for
									// example, id 3 produces "Ad.Admob.onSuccess(3);".
									Application.sharedInstance().runOnGLThread(
											new Runnable() {
												@Override
												public void run() {
													Application
															.sharedInstance()
															.nativeCall(
																	"Ad.Admob.onSuccess("
																			+ id
																			+ ");");
												}
											});
								}

								@Override
								public void onAdFailedToLoad(int errorCode) {
									// The error code is not forwarded; the script only learns
									// which request failed.
									super.onAdFailedToLoad(errorCode);
									Application.sharedInstance().runOnGLThread(
											new Runnable() {
												@Override
												public void run() {
													Application
															.sharedInstance()
															.nativeCall(
																	"Ad.Admob.onError("
																			+ id
																			+ ");");
												}
											});
								}
							});
					mStaticAdvertisimentView.loadAd(builder.build());
				}
			});
			break;

		case BANNER_TYPE_INTERSTITIAL:
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mStaticAdvertisimentInterstitial
							.setAdListener(new AdListener() {
								@Override
								public void onAdLoaded() {
									super.onAdLoaded();
									// The interstitial is displayed as soon as it loads, so show
									// for this type both loads and presents it.
									mStaticAdvertisimentInterstitial.show();
									Application.sharedInstance().runOnGLThread(
											new Runnable() {
												@Override
												public void run() {
													Application
															.sharedInstance()
															.nativeCall(
																	"Ad.Admob.onSuccess("
																			+ id
																			+ ");");
												}
											});
								}

								@Override
								public void onAdFailedToLoad(int errorCode) {
									super.onAdFailedToLoad(errorCode);
									Application.sharedInstance().runOnGLThread(
											new Runnable() {
												@Override
												public void run() {
													Application
															.sharedInstance()
															.nativeCall(
																	"Ad.Admob.onError("
																			+ id
																			+ ");");
												}
											});
								}
							});
					mStaticAdvertisimentInterstitial.loadAd(builder.build());
				}
			});
			break;
		}
	}

	/**
	 * Function will hide advertisiment content.
	 * 
	 * @param type
	 */
	public static void hide(int type) {

		// Only the banner can be hidden; an interstitial is dismissed by the user.
		switch (type) {
		case BANNER_TYPE_STATIC:
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@SuppressLint("InlinedApi")
				@Override
				public void run() {
					mStaticAdvertisimentView.setVisibility(View.GONE);
				}
			});
			break;
		}

	}

	/**
	 * Singleton instance return method.
	 */
	public static Admob sharedInstance() {
		// The result is not stored here: the constructor stores itself in mInstance, so later
		// calls return that same object.
		return mInstance != null ? mInstance : new Admob();
	}

}
