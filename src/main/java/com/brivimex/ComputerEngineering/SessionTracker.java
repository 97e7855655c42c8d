/*
 * Increments a per-screen counter in the default shared preferences each time track runs, keyed by
 * the activity's simple class name.
 */
package com.brivimex.ComputerEngineering;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts how often each screen is opened, in the app's shared preferences.
 */
public final class SessionTracker {

	private SessionTracker() {
	}

	public static void track(Activity activity) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		String key = activity.getClass().getSimpleName();
		// A missing key reads as 0, so the first open stores 1 and the second 2; commit writes
		// synchronously.
		preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).commit();
	}
}
