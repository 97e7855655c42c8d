/*
 * Turns a WebView download into an ACTION_VIEW intent for the URL, started from the activity; user
 * agent, disposition, MIME type and length are ignored.
 */
package com.brivimex.ComputerEngineering;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that a page of Website314159 starts to the system, which fetches it.
 */
public class Website314159DownloadListener implements DownloadListener {

	private final Website314159 activity;

	public Website314159DownloadListener(Website314159 activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// With no app for the URL, startActivity throws ActivityNotFoundException, uncaught here.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
