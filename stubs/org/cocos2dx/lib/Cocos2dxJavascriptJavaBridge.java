/*
 * Stand-in for the cocos2d-x engine's script bridge. It logs each script it is given instead of
 * evaluating it; the engine evaluates scripts only on its GL thread, so one given elsewhere is
 * logged as an error and not evaluated.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

	public static final String TAG = "Cocos2dxJavascriptJavaBridge";

	public static int evalString(String script) {
		if (!Cocos2dxActivity.onGLThread()) {
			Log.e(TAG, "not on the GL thread: " + script);
			return 0;
		}
		Log.i(TAG, script);
		return 1;
	}

}
