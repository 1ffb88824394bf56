/*
 * Forwards messages to the Android log at verbose or warning level under one tag.
 */
package com.utils;

import android.util.Log;

public final class AppLog {
	public static boolean debugEnabled;
	static int logCount;

	public static void logVerbose(final String s) {
		Log.v(">>> VVVVV ", s + "\n");
	}

	public static void logWarning(final String s) {
		Log.w(">>> VVVVV ", s + "\n");
	}
}
