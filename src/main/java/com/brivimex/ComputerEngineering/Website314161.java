/*
 * Shows a single web page in an action-bar activity and keeps its WebView in step with the
 * activity lifecycle. onCreate sets up the bar and configures the WebView with its chrome, page
 * and download clients. It then loads a page chosen from an intent extra, a saved state or a
 * string resource. Menu, back-key and dialog callbacks route user actions to the WebView or to
 * helper classes, sharing webView, refreshItem and actionBarStyle across calls. Each lifecycle
 * stage is also forwarded to WebViewLifecycle, and CookieSyncManager.createInstance in onCreate
 * must run before the getInstance calls in onPause and onResume.
 */
package com.brivimex.ComputerEngineering;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website314161 extends SherlockActivity {

    private static IconProvider iconProvider = new IconProvider();
    /**
     * -1 means unresolved; onCreate resolves it only while it is still -1, and onStart reapplies
     * the same value on every start.
     */
    int actionBarStyle = -1;
    private int pendingState = -1;

	WebView webView;
	boolean loadingFlag = false;
	boolean showMenuProgress = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

    
    /**
     * Null until onCreateOptionsMenu runs, or if neither inflated menu has a refresh item, hence
     * the null checks in the progress methods.
     */
    private MenuItem refreshItem;
    
	// call the WebView method by reflection; a missing method is ignored
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try 
			{
				// getMethod finds only public no-argument methods, inherited ones included; an
				// exception thrown by the invoked method arrives as InvocationTargetException and
				// is dropped as well.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
		    } 
			catch (NoSuchMethodException e) {        	
		    }
		    catch (IllegalAccessException e) {        	
		    }
		    catch (InvocationTargetException e) {        	
		    }
		}
	}      

	protected final void showActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}    
    
	@Override
	public void onBackPressed() {  
		// WebViewLifecycle sees the press before super.onBackPressed, whose default finishes the
		// activity.
		WebViewLifecycle.onBackPressed(this);
		
		super.onBackPressed();
	} 
	    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		
		setContentView(R.layout.website314161);
 		
		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.resolveActionBarStyle(this);
		}
		
		ActionBar currentActionBar = getSupportActionBar();       
		
		// getSupportActionBar may return null, in which case the bar setup and styling are both
		// skipped.
		if (currentActionBar != null) {
			ActionBarHelper.setupActionBar(currentActionBar, false, iconProvider.getIcon(this, "button_grid"));
			ActionBarHelper.applyActionBarStyle(this, currentActionBar, actionBarStyle);    		
		}		
 		
 		
 		CookieSyncManager.createInstance(this);

 		webView = (WebView)findViewById(R.id.webView1);
 		webView.setWebChromeClient(new Website314161ChromeClient(this));

	    if(geolocationEnabled)
	        webView.getSettings().setGeolocationEnabled(true); 

        webView.setWebViewClient(new Website314161WebViewClient(this));
        
 		webView.getSettings().setJavaScriptEnabled(true);
  		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  
  		webView.getSettings().setLightTouchEnabled(true);
  		webView.getSettings().setDatabaseEnabled(true);
  		// Built from the package name, so package a.b gives /data/data/a.b/databases/.
  		webView.getSettings().setDatabasePath("/data/data/" + getPackageName()  + "/databases/"); 
  		webView.getSettings().setDomStorageEnabled(true);
		
  		// ECLAIR_MR1 is API level 7, so plugins are switched on from API 8, where setPluginState
  		// first appears.
  		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
  		}
 		
  		// All four zoom and viewport settings follow the one zoomEnabled flag, so turning it off
  		// also drops overview loading and the wide viewport.
  		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
  		webView.getSettings().setSupportZoom(zoomEnabled);
  		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
  		webView.getSettings().setUseWideViewPort(zoomEnabled);
  		
  		webView.setDownloadListener(new Website314161DownloadListener(this));
  		
        String url = "";
     	Intent intent = getIntent();
     	if (intent != null) {
     		url = intent.getStringExtra("com.brivimex.ComputerEngineering.NAVIGATION_PAGE");
     	}
			

     	if (url != null && !url.equals("")) {
     		url = "file:///android_asset/Website314161" + url;
   		
     		webView.loadUrl(url);
     	}
     	else if(savedInstanceState != null) {  
     		// restore webView content	
     		webView.restoreState(savedInstanceState);
     	}
     	else {
     		webView.loadUrl(getString(R.string.Website314161_webview_content));
     	}
			
		WebViewLifecycle.setup(this, (LinearLayout)findViewById(R.id.contentLayout), ContentLayoutMode.NONE);
		SessionTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
	
		// Only id 0 is built here, through DialogFactory; any other id gets the platform's default
		// handling.
		switch(id) { 
			case 0:	        	
				dialog = DialogFactory.createDialog(this);
				break;
			default:
		        dialog = super.onCreateDialog(id);
		}

		return dialog;
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		com.actionbarsherlock.view.MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);
		
		refreshItem =  menu.findItem(R.id.refresh);
		// Applies progress requested before the menu existed, now that refreshItem is known.
		if (showMenuProgress) {
			showActionProgress();
		}		
		
		return super.onCreateOptionsMenu(menu);
	}    	
	
	@Override
	protected void onDestroy() {
		WebViewLifecycle.onDestroy(this);
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean navigationHandled = false;
		
        // Back with page history steps the WebView back and consumes the key; other keys, and back
        // on the first page, go to the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
		    webView.goBack();
		    navigationHandled = true;
		}
        else {
        	navigationHandled = super.onKeyDown(keyCode, event);
        }
	    
	    return navigationHandled;
	}
 	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Starts true so that refresh, and any item ActionBarHelper handles, count as consumed;
	    // only the remaining items take super's answer.
	    boolean menuItemHandled = true;
	    	
	    switch (item.getItemId()) {
		    case R.id.refresh: 
		    	if(webView != null) {
		    		webView.reload();
		    	}
		    	break;
		    default:
				if (!ActionBarHelper.handleMenuItem(this, item)) {
					menuItemHandled = super.onOptionsItemSelected(item);
				}
		    	break;
	    }

	    return menuItemHandled;	        
	}    
	
	@Override
	protected void onPause() {
		// Pause runs WebViewLifecycle, super, the WebView and then cookie sync; onResume instead
		// starts with super and ends with WebViewLifecycle.
		WebViewLifecycle.onPause(this);
		
	    super.onPause();
 	    
	    invokeWebViewMethod("onPause");
	    
	    CookieSyncManager.getInstance().stopSync();		
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {	
		super.onPrepareDialog(id, dialog);
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		
	    invokeWebViewMethod("onResume");	    
	    
	    CookieSyncManager.getInstance().startSync();
	    
	    WebViewLifecycle.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The WebView's history goes into the same bundle, which onCreate restores only when no
		// page extra is given.
		super.onSaveInstanceState(outState);
		// remember webView state
		webView.saveState(outState);
	}	
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		
		WebViewLifecycle.onStart(this);
		// Reapplies the style resolved in onCreate each time the activity starts.
		ActionBarHelper.restoreActionBarStyle(getSupportActionBar(), actionBarStyle);
	}	
	
	@Override
	protected void onStop()
	{
		super.onStop();
		WebViewLifecycle.onStop(this);
	}
}
