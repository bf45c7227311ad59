// Stand-in for AndEngine's Debug: error logging through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
	private static final String DEBUGTAG = "AndEngine";

	private Debug() {
	}

	public static void e(final Throwable pThrowable) {
		Debug.e("", pThrowable);
	}

	public static void e(final String pMessage, final Throwable pThrowable) {
		Log.e(DEBUGTAG, pMessage, pThrowable);
	}
}
