/*
 * Requests portrait (id 1) or landscape (id 2) orientation for the app activity, then notifies the
 * script with Orientation.onOrientationChange() on the GL thread.
 */
package com.telnotro.android.cocos2d.library.orientations;

import android.content.pm.ActivityInfo;

import com.telnotro.android.cocos2d.library.Application;

public class Orientations {
	
	/**
	 * Sets orientation.
	 * 
	 * @param id: value
	 */
	public static void set(int id) {
		switch (id) {
			case 1:
				Application.sharedInstance().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case 2:
				Application.sharedInstance().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			// Other ids leave the orientation unchanged, but the script is still notified.
			default:
				break;
		}
		
		Application.sharedInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Application.sharedInstance().nativeCall("Orientation.onOrientationChange();");
			}
		});
	}
	
}
