/*
 * Runs the launcher activity under Robolectric through Page and checks what startup leaves behind:
 * a showing splash dialog, the bundled start page, the user agent suffix and the application
 * singleton. A second test checks that the splash plugin's hide call closes that dialog.
 */
package com.jallara.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HospitalTest {
	@Test
	public void startShowsTheSplashAndLoadsTheStartPage() {
		Page page = new Page();
		// The splash is the newest dialog because the Page constructor has only set up the
		// activity and fired the page events.
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		assertEquals("file:///android_asset/www/index.html", shadowOf(page.webView).getLastLoadedUrl());
		assertTrue(page.webView.getSettings().getUserAgentString().endsWith("ZhiCall/5316"));
		assertSame(RuntimeEnvironment.getApplication(), HospitalApplication.application);
		System.out.println("Hospital started: loaded " + shadowOf(page.webView).getLastLoadedUrl()
				+ ", user agent " + page.webView.getSettings().getUserAgentString());
	}

	@Test
	public void splashScreenHideDismissesTheSplash() {
		Page page = new Page();
		Dialog splash = ShadowDialog.getLatestDialog();
		// The callback id is SplashScreen1 because Page numbers calls from one, and this is the
		// first exec on a fresh Page.
		assertTrue(page.exec("SplashScreen", "hide", "[]").contains("S01 SplashScreen1 "));
		assertFalse(splash.isShowing());
	}
}
