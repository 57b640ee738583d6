/*
 * Exposes Google Play Games sign-in, leaderboards and achievements as static calls backed by one
 * lazily created singleton. Its ServicesHelper owns the GoogleApiClient, and the helper's onCreate
 * must build that client before signin can connect it. The static Signed flag becomes true in
 * onConnected and false on connection failure or signout. Every public action checks Signed: the
 * show methods start sign-in instead of showing anything, while the update methods do nothing when
 * not signed. Work that touches the client is posted to the UI thread.
 */
package com.telnotro.android.cocos2d.library.services;

import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.telnotro.android.cocos2d.library.Application;

public class Services {

	/**
	 * Activity request codes.
	 */
	private static final int REQUEST_ACHIEVEMENTS = 9003;
	/**
	 * Request codes passed to startActivityForResult when opening the leaderboard and achievement
	 * screens.
	 */
	private static final int REQUEST_LEADERBOARD = 9004;

	/**
	 * Singleton.
	 */
	private static Services Instance = null;

	/**
	 * Connector.
	 */
	protected ServicesHelper helper = new ServicesHelper();

	/**
	 * Signed flag.
	 */
	private static boolean Signed = false;

	/**
	 * Default constructor.
	 */
	public Services() {

	}

	/**
	 * OnCreate method.
	 */
	public void onCreate() {
		// Lifecycle calls are forwarded to the helper; only its onCreate does any work.
		helper.onCreate();
	}

	/**
	 * OnDestroy method.
	 */
	public void onDestroy() {
		helper.onDestroy();
	}

	/**
	 * OnStart method.
	 */
	public void onStart() {
		helper.onStart();
	}

	/**
	 * OnStop method.
	 */
	public void onStop() {
		helper.onStop();
	}

	/**
	 * OnPause method.
	 */
	public void onPause() {
		helper.onPause();
	}

	/**
	 * OnResume method.
	 */
	public void onResume() {
		helper.onResume();
	}

	/**
	 * Shows scores.
	 */
	public static void showScores(final String leaderboard) {
		// When not signed in, the request is dropped and sign-in is started, so the caller must
		// ask again once connected.
		if (Signed) {
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Application.sharedInstance().startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									Services.sharedInstance().helper.client,
									leaderboard), REQUEST_LEADERBOARD);
				}
			});
		} else {
			Services.signin();
		}
	}

	/**
	 * Shows achievements.
	 */
	public static void showAchievements() {
		if (Signed) {
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Application.sharedInstance().startActivityForResult(
							Games.Achievements
									.getAchievementsIntent(Services
											.sharedInstance().helper.client),
							REQUEST_ACHIEVEMENTS);
				}
			});
		} else {
			Services.signin();
		}
	}

	/**
	 * Update scores.
	 * 
	 * @param score
	 */
	public static void updateScores(final String leaderboard, final int score) {
		if (Signed) {
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The score is submitted as given; if not signed in, it is lost rather than
					// queued.
					Games.Leaderboards.submitScore(Services.sharedInstance().helper.client, leaderboard, score);
				}
			});
		}
	}

	/**
	 * Update achievements.
	 * 
	 * @param id
	 * @param percent
	 */
	public static void updateAchievements(final String id,
			final int percent) {
		if (Signed) {
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A percent of 100 or more unlocks the achievement; a lower value is used as
					// the step count, so 40 sets the achievement to 40 steps.
					if (percent >= 100) {
						Games.Achievements.unlock(Services.sharedInstance().helper.client, id);
					} else {
						Games.Achievements.setSteps(Services.sharedInstance().helper.client, id, percent);
					}
				}
			});
		}
	}

	/**
	 * Clear scores.
	 */
	public static void clearScores() {
		if (Signed) {
			
		}
	}

	/**
	 * Clear achievements.
	 */
	public static void clearAchievements() {
		if (Signed) {
			
		}
	}

	/**
	 * Signin method.
	 */
	public static void signin() {
		// Signed only changes later, through the connection callbacks, so repeated calls before
		// onConnected each post another connect.
		if (!Signed) {
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Services.sharedInstance().helper.signin();
				}
			});
		}
	}

	/**
	 * Signout method.
	 */
	public static void signout() {
		if (Signed) {
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Services.sharedInstance().helper.signout();
				}
			});
		}
	}

	/**
	 * Signed method.
	 */
	public static boolean signed() {
		// Reflects the last connection callback, signout or failure, not a live query of the
		// client.
		return Signed;
	}

	/**
	 * Returns instance.
	 */
	public static Services sharedInstance() {
		// Created on first use; the helper field is initialised with it, so the helper exists as
		// soon as the singleton does.
		if (Instance == null) {
			Instance = new Services();
		}

		return Instance;
	}

	/**
	 * Helper.
	 */
	protected class ServicesHelper implements
			GoogleApiClient.ConnectionCallbacks,
			GoogleApiClient.OnConnectionFailedListener {

		/**
		 * Constants.
		 */
		public static final int CLIENTS = 1;
		/**
		 * Request code used when launching the connection-failure resolution screen.
		 */
		public static final int RC_RESOLVE = 9001;
		public static final int RC_UNUSED = 9002;

		/**
		 * Listener.
		 */
		private ServicesListener listener;

		/**
		 * Services client.
		 */
		private GoogleApiClient client;

		/**
		 * OnCreate method.
		 */
		public void onCreate() {
			// The client is built on the UI thread, and later sign-in calls also run there.
			Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Both listener callbacks are empty, so a failed availability check only
					// leaves Signed false.
					setup(new ServicesListener() {
						@Override
						public void onSignInSucceeded() {
							
						}

						@Override
						public void onSignInFailed() {

						}
					});
				}
			});
		}

		/**
		 * OnDestroy method.
		 */
		public void onDestroy() {

		}

		/**
		 * OnStart method.
		 */
		public void onStart() {

		}

		/**
		 * OnStop method.
		 */
		public void onStop() {

		}

		/**
		 * OnPause method.
		 */
		public void onPause() {

		}

		/**
		 * OnResume method.
		 */
		public void onResume() {

		}

		/**
		 * Builds the games client and stores the listener.
		 */
		public void setup(ServicesListener listener) {
			this.listener = listener;
			// This helper receives both the connection callbacks and the failure callbacks.
			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(Application.sharedInstance(), this, this);
			builder.addApi(Games.API);
			builder.addScope(Games.SCOPE_GAMES);
			client = builder.build();
		}

		/**
		 * Connects the client when Google Play services are available.
		 */
		public void signin() {
			// If Google Play services are missing or out of date, failure is reported without
			// trying to connect.
			int resultCode = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(Application.sharedInstance());
			if (resultCode != ConnectionResult.SUCCESS) {
				listener.onSignInFailed();
			} else {
				client.connect();
			}
		}

		/**
		 * Disconnects the client and clears Signed.
		 */
		public void signout() {
			// Signed is cleared right away rather than by a callback, because disconnect does not
			// trigger onConnectionFailed.
			client.disconnect();
			Signed = false;
		}

		@Override
		public void onConnectionFailed(ConnectionResult connectionResult) {
			Signed = false;

			// When the failure can be resolved by the user, for example by choosing an account,
			// the resolution screen is started; a failure without a resolution just leaves Signed
			// false.
			if (connectionResult.hasResolution()) {
				try {
					connectionResult.startResolutionForResult(
							Application.sharedInstance(), RC_RESOLVE);
				} catch (IntentSender.SendIntentException exception) {
					// If the resolution intent cannot be sent, a new connection attempt is made
					// directly.
					client.connect();
				}
			}
		}

		@Override
		public void onConnected(Bundle bndl) {
			// Enables all the Signed-guarded actions above.
			Signed = true;
		}

		/**
		 * A suspended connection leaves Signed unchanged.
		 */
		@Override
		public void onConnectionSuspended(int i) {

		}

	}

	/**
	 * Implemented anonymously in the helper's onCreate; signin calls onSignInFailed when Play
	 * services are unavailable.
	 */
	public interface ServicesListener {
		public abstract void onSignInSucceeded();

		public abstract void onSignInFailed();
	}

}
