/*
 * Static helpers that every screen calls: one reads the theme's action bar style, another paints
 * that style's background onto an ActionBarSherlock bar, and handleMenuItem answers the About item
 * so each activity only handles the rest. restoreActionBarStyle wraps applyActionBarStyle for a
 * bar that may be null.
 */
package com.brivimex.ComputerEngineering;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up and the menu items that every screen shares.
 */
public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	// the action bar style that the activity's theme names
	public static int resolveActionBarStyle(Activity activity) {
		TypedValue value = new TypedValue();
		// resolveRefs true follows attribute references, so resourceId names the style itself
		// rather than another attribute.
		activity.getTheme().resolveAttribute(com.actionbarsherlock.R.attr.actionBarStyle, value, true);
		return value.resourceId;
	}

	public static void setupActionBar(ActionBar actionBar, boolean homeAsUp, int icon) {
		actionBar.setIcon(icon);
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	// The native bar (API 14+) reads android:background, ActionBarSherlock's own bar its background.
	public static void applyActionBarStyle(Context context, ActionBar actionBar, int style) {
		TypedArray attributes = context.obtainStyledAttributes(style,
				new int[] { android.R.attr.background, com.actionbarsherlock.R.attr.background });
		// Index 0 wins when the style sets it. If neither is set, getDrawable returns null. The
		// drawable is read before recycle because the array must not be used after that.
		Drawable background = attributes.hasValue(0) ? attributes.getDrawable(0) : attributes.getDrawable(1);
		attributes.recycle();
		actionBar.setBackgroundDrawable(background);
	}

	public static void restoreActionBarStyle(ActionBar actionBar, int style) {
		// A null bar is skipped. The bar's themed context resolves the style against the bar's own
		// theme.
		if (actionBar != null) {
			applyActionBarStyle(actionBar.getThemedContext(), actionBar, style);
		}
	}

	// About shows dialog 0; every other item is left to the activity
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
