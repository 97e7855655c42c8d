/*
 * Builds an AlertDialog titled with app_name whose message is "Version " plus the package's
 * versionName, for example "Version 1.0", with an OK button that only dismisses it.
 */
package com.brivimex.ComputerEngineering;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Builds the About dialog: the app's name and its version.
 */
public final class DialogFactory {

	private DialogFactory() {
	}

	public static Dialog createDialog(Activity activity) {
		String versionName;
		try {
			versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e) {
			// The lookup is for the app's own package; the checked exception is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage("Version " + versionName)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
