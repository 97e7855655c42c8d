/*
 * Answers every page geolocation prompt with the activity's geolocationEnabled, read at request
 * time, so a change applies to the next request.
 */
package com.brivimex.ComputerEngineering;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's location request with the geolocationEnabled of Website314159, not retained.
 */
public class Website314159ChromeClient extends WebChromeClient {

	private final Website314159 activity;

	public Website314159ChromeClient(Website314159 activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Passing retain false means the answer isn't kept and the page asks again.
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
