/*
 * Robolectric tests that drive the four website screens and check page loading, saved state, back
 * navigation, the refresh and About items, downloads, location prompts, teardown and the open
 * counter. Most checks use Website314159 through open, which builds it with a NAVIGATION_PAGE
 * extra and runs setup; the WebView's shadow records loaded URLs, history, reloads and the clients
 * the screen installed.
 */
package com.brivimex.ComputerEngineering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreensTest {

	private static final String START_PAGE = "file:///android_asset/Website314159/index.html";
	private static final String PAGE_2 = "file:///android_asset/Website314159/page2.html";
	/**
	 * A generic array can't be created directly, hence the unchecked cast; the loops below run
	 * every check on all four screens.
	 */
	@SuppressWarnings("unchecked")
	private static final Class<? extends SherlockActivity>[] SCREENS = new Class[] { Website314159.class,
			Website314160.class, Website314161.class, Website314162.class };

	/**
	 * setup drives create, start and resume, so the WebView has already loaded its first page when
	 * this returns.
	 */
	private static Website314159 open(String navigationPage) {
		Intent intent = new Intent().putExtra("com.brivimex.ComputerEngineering.NAVIGATION_PAGE", navigationPage);
		return Robolectric.buildActivity(Website314159.class, intent).setup().get();
	}

	/**
	 * Both key halves are sent because back handling may react to either the down or the up event.
	 */
	private static void pressBack(SherlockActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void eachScreenOpensItsOwnStartPageUnderTheStyledBar() throws Exception {
		for (Class<? extends SherlockActivity> screen : SCREENS) {
			SherlockActivity activity = Robolectric.buildActivity(screen).setup().get();
			// Each screen's start page is its simple class name under the asset root, for example
			// Website314160/index.html.
			String page = screen.getSimpleName() + "/index.html";
			assertEquals("file:///android_asset/" + page,
					shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
			// Opening the asset throws if the file is missing, so this proves the page exists, not
			// just that its URL was requested.
			activity.getAssets().open(page).close();
			assertTrue(activity.getSupportActionBar().isShowing());
			// The style is read by reflection from the screen's actionBarStyle field, which need
			// not be public.
			assertEquals(R.style.Widget_Sherlock_Light_ActionBar_Solid_Inverse,
					screen.getDeclaredField("actionBarStyle").getInt(activity));
		}
	}

	@Test
	public void aNamedPageIsLoadedAndAnEmptyOneFallsBackToTheStartPage() {
		// "/page2.html" is appended to the screen's asset folder, giving PAGE_2; an empty string
		// is treated like no page and yields START_PAGE.
		assertEquals(PAGE_2, shadowOf(open("/page2.html").webView).getLastLoadedUrl());
		assertEquals(START_PAGE, shadowOf(open("").webView).getLastLoadedUrl());
	}

	@Test
	public void recreatingRestoresTheSavedPageAndViewsInsteadOfTheStartPage() {
		ActivityController<Website314159> controller = Robolectric.buildActivity(Website314159.class).setup();
		// Pushing a history entry makes PAGE_2 the current URL without a real load.
		shadowOf(controller.get().webView).pushEntryToHistory(PAGE_2);
		// recreate saves state, destroys and rebuilds the activity; the new WebView reports
		// PAGE_2, so the saved state took precedence over the start page.
		WebView restored = controller.recreate().get().webView;
		assertEquals(PAGE_2, restored.getUrl());
		for (Class<? extends SherlockActivity> screen : SCREENS) {
			Bundle saved = new Bundle();
			// A saved view hierarchy shows each screen lets its views save their own state.
			Robolectric.buildActivity(screen).setup().saveInstanceState(saved);
			assertTrue(screen.getSimpleName(), saved.containsKey("android:viewHierarchyState"));
		}
	}

	@Test
	public void backStepsThroughTheHistoryBeforeLeaving() {
		Website314159 activity = open(null);
		// Two history entries give the back key one step to take before the activity has to
		// finish.
		shadowOf(activity.webView).pushEntryToHistory(START_PAGE);
		shadowOf(activity.webView).pushEntryToHistory(PAGE_2);
		// The first back moves to START_PAGE and keeps the activity open.
		pressBack(activity);
		assertEquals(START_PAGE, activity.webView.getUrl());
		assertFalse(activity.isFinishing());
		// With no history left to go back to, back finishes the activity.
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refreshReloadsThePage() {
		Website314159 activity = open(null);
		// clickMenuItem returns what onOptionsItemSelected returned, so true means the screen
		// consumed refresh.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
	}

	/**
	 * Uses create only, so the options menu doesn't exist yet when the first page starts loading.
	 */
	@Test
	public void loadingShowsProgressOnRefreshEvenWhenItStartsBeforeTheMenu() {
		Website314159 activity = Robolectric.buildActivity(Website314159.class).create().get();
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// Calling the client directly simulates a load that begins before any menu is built.
		client.onPageStarted(activity.webView, START_PAGE, null);
		Menu menu = new RoboMenu(activity);
		// Building the menu afterwards must still show a ProgressBar as the refresh action view,
		// because the earlier load never finished.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		MenuItem refresh = menu.findItem(R.id.refresh);
		assertTrue(refresh.getActionView() instanceof ProgressBar);

		// Finishing clears the action view and the flag; a new start puts both back on the same
		// item.
		client.onPageFinished(activity.webView, START_PAGE);
		assertNull(refresh.getActionView());
		assertFalse(activity.loadingFlag);
		client.onPageStarted(activity.webView, PAGE_2, null);
		assertTrue(refresh.getActionView() instanceof ProgressBar);
		assertTrue(activity.loadingFlag);
	}

	@Test
	public void aboutShowsTheNameAndVersionAndOtherItemsGoToSuper() {
		Website314159 activity = open(null);
		// The home item returns false and opens no dialog, showing it was left to the default
		// handling.
		assertFalse(shadowOf(activity).clickMenuItem(android.R.id.home));
		assertNull(ShadowDialog.getLatestDialog());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Computer Engineering", shadowOf(dialog).getTitle());
		assertEquals("Version 1.0", shadowOf(dialog).getMessage());
		// Clicking OK only queues the dismissal, so the main looper is run before checking it
		// closed.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aDownloadIsHandedToTheSystem() {
		Website314159 activity = open(null);
		String url = "https://example.org/file.pdf";
		// Only the URL matters to the listener; the other arguments are placeholders.
		shadowOf(activity.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(url, started.getDataString());
	}

	@Test
	public void aLocationRequestIsRefusedAndNotRetained() {
		Website314159 activity = open(null);
		// Both slots start true, so the assertions fail if the callback is never invoked.
		final boolean[] answer = { true, true };
		shadowOf(activity.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://",
				(origin, allow, retain) -> {
					answer[0] = allow;
					answer[1] = retain;
				});
		assertFalse(answer[0]);
		assertFalse(answer[1]);
	}

	@Test
	public void closingDestroysTheWebViewAndTakesItOutOfTheLayout() {
		ActivityController<Website314159> controller = Robolectric.buildActivity(Website314159.class).setup();
		WebView webView = controller.get().webView;
		LinearLayout layout = (LinearLayout) controller.get().findViewById(R.id.contentLayout);
		// The controller steps through pause and stop before destroy, as the system would.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(webView).wasDestroyCalled());
		// indexOfChild returns -1 when the view is no longer a child of the layout.
		assertEquals(-1, layout.indexOfChild(webView));
	}

	@Test
	public void eachOpeningOfAScreenIsCounted() {
		Robolectric.buildActivity(Website314160.class).setup();
		Website314159 activity = open(null);
		// Robolectric clears preferences between tests, so these counts start at zero: two opens
		// of Website314159 store 2, one of Website314160 stores 1.
		open(null);
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("Website314159", 0));
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("Website314160", 0));
	}
}
