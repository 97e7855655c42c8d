/*
 * Keeps the activity's loadingFlag and showMenuProgress in step with page loads and tells it to
 * show or hide the refresh item's progress.
 */
package com.brivimex.ComputerEngineering;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh item's progress while a page of Website314161 loads; links stay in the WebView.
 */
public class Website314161WebViewClient extends WebViewClient {

	private final Website314161 activity;

	public Website314161WebViewClient(Website314161 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Both flags are set before showActionProgress, so whatever the activity reads during that
		// call already sees the load as under way, even before the menu exists.
		activity.loadingFlag = true;
		activity.showMenuProgress = true;
		activity.showActionProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Cleared before hiding, mirroring the start.
		activity.loadingFlag = false;
		activity.showMenuProgress = false;
		activity.hideActionProgress();
	}
}
