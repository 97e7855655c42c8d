/*
 * Maps a drawable name such as "ic_launcher" to its resource id through getIdentifier, searching
 * only the app's own package.
 */
package com.brivimex.ComputerEngineering;

import android.content.Context;

/**
 * Looks up the app's drawables by name.
 */
public class IconProvider {

	// the drawable resource of that name, 0 when there is none
	public int getIcon(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
