/*
 * Keeps a static map from each activity to its content layout, filled by setup and emptied by
 * onDestroy, and finds webView1 in that layout on each lifecycle call. setup must run before
 * onPause, onResume, onBackPressed or onDestroy, or the lookup returns null and the call throws.
 */
package com.brivimex.ComputerEngineering;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The WebView steps of each screen's lifecycle, for the WebView in the content layout that
 * setup remembered.
 */
public final class WebViewLifecycle {

	private static final Map<Activity, LinearLayout> contentLayouts = new HashMap<Activity, LinearLayout>();

	private WebViewLifecycle() {
	}

	// NONE, the only mode, adds nothing to the layout
	public static void setup(Activity activity, LinearLayout contentLayout, ContentLayoutMode mode) {
		contentLayouts.put(activity, contentLayout);
	}

	private static WebView webView(Activity activity) {
		return contentLayouts.get(activity).findViewById(R.id.webView1);
	}

	public static void onStart(Activity activity) {
	}

	public static void onPause(Activity activity) {
		// pauseTimers and resumeTimers act on every WebView in the process, not just this one.
		webView(activity).pauseTimers();
	}

	public static void onResume(Activity activity) {
		webView(activity).resumeTimers();
	}

	public static void onBackPressed(Activity activity) {
		webView(activity).stopLoading();
	}

	public static void onStop(Activity activity) {
		CookieManager.getInstance().flush();
	}

	public static void onDestroy(Activity activity) {
		WebView webView = webView(activity);
		// The view is fetched before its map entry is removed, then taken out of the layout before
		// destroy.
		contentLayouts.remove(activity).removeView(webView);
		webView.destroy();
	}
}
