/*
 * Opens external destinations from the app activity with ACTION_VIEW intents: the app's own store
 * page, social profiles and arbitrary links. For each social network, it first looks up that
 * network's app package. getPackageInfo throws if the app is not installed, and the catch block
 * then opens the web profile instead.
 */
package com.telnotro.android.cocos2d.library.media;

import android.content.Intent;
import android.net.Uri;

import com.telnotro.android.cocos2d.library.Application;

public class Media {

	
	public static void openStore() {
		// Any failure is swallowed, so if nothing can handle the market link, the call just does
		// nothing.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="
					+ Application.sharedInstance().getApplicationContext()
							.getPackageName()));
			Application.sharedInstance().startActivity(intent);
		} catch (Exception exception) {
		}
	}

	public static void openTwitter() {
		try {
			// Used only as an existence check; a lookup failure, or a failure of the app intent,
			// falls through to the web page.
			Application.sharedInstance().getPackageManager()
					.getPackageInfo("com.twitter.android", 0);
			Application.sharedInstance().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("twitter://user?user_id=100000001")));
		} catch (Exception exception) {
			// This fallback is not wrapped in a try, so an exception here reaches the caller.
			Application.sharedInstance().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://www.twitter.com/examplegames")));
		}
	}

	public static void openFacebook() {
		try {
			Application.sharedInstance().getPackageManager()
					.getPackageInfo("com.facebook.katana", 0);
			Application.sharedInstance().startActivity(
					new Intent(Intent.ACTION_VIEW,
							Uri.parse("fb://profile/100000000000001")));
		} catch (Exception exception) {
			Application.sharedInstance().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://www.facebook.com/examplegames")));
		}
	}

	public static void openVkontakte() {
		try {
			Application.sharedInstance().getPackageManager()
					.getPackageInfo("com.vkontakte.android", 0);
			Application.sharedInstance().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("vk://profile/examplegames")));
		} catch (Exception exception) {
			Application.sharedInstance().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://www.vk.com/examplegames")));
		}
	}

	/**
	 * The link is parsed and started as given; any exception reaches the caller.
	 */
	public static void openLink(String link) {
		Application.sharedInstance().startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

}
