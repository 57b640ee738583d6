/*
 * Stand-in for the cocos2d-x engine's activity. The engine itself is not part of this build: this
 * is a plain Activity whose GL thread runs each runnable at once, in the order given.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	/**
	 * True while a runnable handed to runOnGLThread runs.
	 */
	private static boolean OnGLThread = false;

	public void runOnGLThread(Runnable runnable) {
		OnGLThread = true;
		try {
			// This runs inline, while the engine queues it.
			runnable.run();
		} finally {
			OnGLThread = false;
		}
	}

	static boolean onGLThread() {
		return OnGLThread;
	}

}
