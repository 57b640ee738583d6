/*
 * Launches Application through Robolectric's create, start and resume steps and calls the
 * library's static entry points as the game's scripts do. After running pending main-looper work,
 * each test checks what the calls produced: views in the content layout, the requested
 * orientation, intents started for result, and messages logged under known tags. Scripts sent back
 * to the game are read as messages under the script bridge's tag, and whether Play services are
 * present is decided by installing, or not installing, their package in Robolectric's package
 * manager.
 */
package com.telnotro.android.cocos2d.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnotro.android.cocos2d.library.ad.Admob;
import com.telnotro.android.cocos2d.library.analytics.Analytics;
import com.telnotro.android.cocos2d.library.media.Media;
import com.telnotro.android.cocos2d.library.orientations.Orientations;
import com.telnotro.android.cocos2d.library.services.Services;

/**
 * Launches Application as Android does and calls the library as the game's scripts do.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

	/**
	 * Tag under which the script bridge logs each script it is given.
	 */
	private static final String SCRIPTS = Cocos2dxJavascriptJavaBridge.TAG;

	private Application application;

	/**
	 * Installs Play services when asked, before the activity is built, so any check made during
	 * launch already sees the package.
	 */
	private void launch(boolean playServices) {
		if (playServices) {
			install("com.google.android.gms");
		}
		application = Robolectric.buildActivity(Application.class).create().start().resume().get();
		// Services keeps its signed flag across launches.
		Services.signout();
		// Runs the work the launch and signout posted, so each test starts signed out with nothing
		// pending.
		idle();
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static void idle() {
		ShadowLooper.idleMainLooper();
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Returns the next activity started for result and consumes it; null when there is none.
	 */
	private IntentForResult started() {
		return shadowOf(application).getNextStartedActivityForResult();
	}

	@Test
	public void startCreatesContentLayoutAndGamesClient() {
		launch(true);
		assertSame(application, Application.sharedInstance());
		ViewGroup content = application.findViewById(android.R.id.content);
		// addContentView placed the library's layout inside the window's content view.
		assertSame(content, Application.mContentView.getParent());

		// With Play services installed, signing in connects, and signed reports true once the
		// posted work has run.
		Services.signin();
		idle();
		assertTrue(Services.signed());
	}

	@Test
	public void orientationsSetPortraitLandscapeOrKeep() {
		launch(true);
		Orientations.set(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, application.getRequestedOrientation());
		Orientations.set(2);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, application.getRequestedOrientation());
		// A value of 3 leaves landscape, the orientation set just before it, yet it still sends an
		// orientation-change script, which makes three scripts in all.
		Orientations.set(3);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, application.getRequestedOrientation());
		assertEquals(Collections.nCopies(3, "Orientation.onOrientationChange();"), logs(SCRIPTS));
	}

	@Test
	public void admobBannerShowsAtBottomAndHides() {
		launch(true);
		Admob.setup("banner-1", "inter-1");
		idle();
		// After setup the banner is the layout's first child, hidden and pinned to the bottom.
		View banner = Application.mContentView.getChildAt(0);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
				.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		Admob.show(Admob.BANNER_TYPE_STATIC, 7);
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The success script carries the id 7 that was passed to show.
		assertEquals(List.of("Ad.Admob.onSuccess(7);"), logs(SCRIPTS));

		Admob.hide(Admob.BANNER_TYPE_STATIC);
		idle();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void admobInterstitialShowsWhenLoaded() {
		launch(true);
		Admob.setup("banner-1", "inter-1");
		Admob.show(Admob.BANNER_TYPE_INTERSTITIAL, 5);
		idle();
		// The interstitial's log line names the unit id given to setup.
		assertTrue(logs("InterstitialAd").contains("shown interstitial 'inter-1'"));
		assertEquals(List.of("Ad.Admob.onSuccess(5);"), logs(SCRIPTS));
	}

	@Test
	public void admobLoadFailuresSendErrorOnGLThread() {
		launch(true);
		// Empty unit ids make both loads fail.
		Admob.setup("", "");
		Admob.show(Admob.BANNER_TYPE_STATIC, 3);
		Admob.show(Admob.BANNER_TYPE_INTERSTITIAL, 4);
		idle();
		assertEquals(View.GONE, Application.mContentView.getChildAt(0).getVisibility());
		// Errors arrive in call order with each call's id. Bare scripts mean they were given on
		// the GL thread; one given elsewhere would be logged behind a not on the GL thread prefix.
		assertEquals(List.of("Ad.Admob.onError(3);", "Ad.Admob.onError(4);"), logs(SCRIPTS));
	}

	@Test
	public void analyticsDispatchesEachHit() {
		launch(true);
		Analytics.setup("UA-1");
		Analytics.sendScreen("menu");
		Analytics.sendEvent("game", "start", "level", 5);
		Analytics.sendSocial("twitter", "share", "score");
		Analytics.sendTransaction("coins", "Coins", 0.99);
		// Hits are logged without idling, in send order, with their keys sorted. The screen set by
		// sendScreen stays on every later hit, and the transaction gets USD with zero tax and
		// shipping.
		assertEquals(List.of("hit {screen=menu, trackingId=UA-1, type=screenview}",
				"hit {action=start, category=game, label=level, screen=menu, trackingId=UA-1, type=event, value=5}",
				"hit {action=share, network=twitter, screen=menu, target=score, trackingId=UA-1, type=social}",
				"hit {affiliation=Coins, currencyCode=USD, revenue=0.99, screen=menu, shipping=0.0, tax=0.0, "
						+ "trackingId=UA-1, transactionId=coins, type=transaction}"),
				logs("GoogleAnalytics"));
	}

	@Test
	public void mediaOpensStoreAndLink() {
		launch(true);
		Media.openStore();
		// The store link is built from the application's package name.
		assertEquals("market://details?id=com.telnotro.android.cocos2d.library", started().intent.getDataString());
		Media.openLink("https://example.com/news");
		assertEquals("https://example.com/news", started().intent.getDataString());
	}

	@Test
	public void mediaOpensSocialAppWhenInstalledAndWebOtherwise() {
		launch(true);
		Media.openTwitter();
		assertEquals("https://www.twitter.com/examplegames", started().intent.getDataString());
		Media.openFacebook();
		assertEquals("https://www.facebook.com/examplegames", started().intent.getDataString());
		Media.openVkontakte();
		assertEquals("https://www.vk.com/examplegames", started().intent.getDataString());

		// Once the apps are installed, each opener switches from the web address to that app's own
		// scheme.
		install("com.twitter.android");
		install("com.facebook.katana");
		install("com.vkontakte.android");
		Media.openTwitter();
		assertEquals("twitter://user?user_id=100000001", started().intent.getDataString());
		Media.openFacebook();
		assertEquals("fb://profile/100000000000001", started().intent.getDataString());
		Media.openVkontakte();
		assertEquals("vk://profile/examplegames", started().intent.getDataString());
	}

	@Test
	public void servicesSigninWithoutPlayServicesStaysSignedOut() {
		launch(false);
		Services.signin();
		idle();
		// Without the Play services package the connection fails, so signed stays false.
		assertFalse(Services.signed());
	}

	@Test
	public void servicesShowScreensWhenSignedAndSignInOtherwise() {
		launch(true);
		// While signed out, showScores starts no screen and signs in instead; only the second call
		// opens the leaderboard.
		Services.showScores("board");
		idle();
		assertNull(started());
		assertTrue(Services.signed());

		Services.showScores("board");
		idle();
		IntentForResult scores = started();
		// 9004 for the leaderboard and 9003 for achievements are the request codes the screens are
		// started with.
		assertEquals(9004, scores.requestCode);
		assertEquals("board", scores.intent.getStringExtra("leaderboardId"));
		Services.showAchievements();
		idle();
		IntentForResult achievements = started();
		assertEquals(9003, achievements.requestCode);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
	}

	@Test
	public void servicesSubmitWhenSignedAndDropOtherwise() {
		launch(true);
		// Submissions made before signing in are dropped, so the Games log stays empty until
		// signin.
		Services.updateScores("board", 10);
		Services.updateAchievements("first", 100);
		idle();
		assertFalse(Services.signed());

		Services.signin();
		Services.updateScores("board", 10);
		Services.updateAchievements("first", 100);
		// 100 unlocks the first achievement outright, while 10 sets the second to 10 steps.
		Services.updateAchievements("second", 10);
		idle();
		assertEquals(List.of("submit score 10 to board", "unlock achievement first",
				"set achievement second to 10 steps"), logs("Games"));
	}

	@Test
	public void servicesSignoutDisconnects() {
		launch(true);
		Services.signin();
		// Signing out right after signing in still leaves signed false once pending work has run.
		Services.signout();
		idle();
		assertFalse(Services.signed());
	}

}
