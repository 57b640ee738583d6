/*
 * Stand-in for the Play Games services: games services are not part of this build. The screens
 * are intents that name what they show, and what is submitted, unlocked or stepped is logged. Like
 * the real services, each call needs a connected client.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "games";

	private static void checkConnected(GoogleApiClient client) {
		if (client == null || !client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected");
		}
	}

	public static final class Leaderboards {

		public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARD";

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent(ACTION_SHOW).putExtra("leaderboardId", leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			Log.i("Games", "submit score " + score + " to " + leaderboardId);
		}

	}

	public static final class Achievements {

		public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent(ACTION_SHOW);
		}

		public static void unlock(GoogleApiClient client, String id) {
			checkConnected(client);
			Log.i("Games", "unlock achievement " + id);
		}

		public static void setSteps(GoogleApiClient client, String id, int numSteps) {
			checkConnected(client);
			Log.i("Games", "set achievement " + id + " to " + numSteps + " steps");
		}

	}

}
