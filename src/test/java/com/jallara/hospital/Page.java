package com.jallara.hospital;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.Robolectric;

/** The app started as its launcher starts it, and its page talking to Cordova's prompt bridge as cordova.js does. */
public final class Page {
	public final Hospital activity;
	public final WebView webView;
	private final String secret;
	private int callbacks;

	/**
	 * Robolectric loads no page, so the page events are fired by hand before the bridge is asked
	 * for its secret.
	 */
	public Page() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		activity = Robolectric.buildActivity(Hospital.class, launch).setup().get();
		webView = activity.findViewById(100);
		String url = shadowOf(webView).getLastLoadedUrl();
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onPageStarted(webView, url, null);
		client.onPageFinished(webView, url);
		// Every later call carries this secret, as cordova.js does.
		secret = prompt("", "gap_init:0");
	}

	/**
	 * The chrome client answers through confirm before returning; null means it never confirmed.
	 */
	private String prompt(String message, String defaultValue) {
		final String[] answer = { null };
		shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "file:///android_asset/www/index.html", message, defaultValue,
				new JsPromptResult(null) {
					@Override
					public void confirm(String result) {
						answer[0] = result;
					}
				});
		return answer[0];
	}

	/** cordova.exec(service, action, args): what the page is answered at once and on its next poll */
	public String exec(String service, String action, String args) {
		return send(service, action, args) + poll();
	}

	/** cordova.exec's call alone, as the bridge makes it (on its own thread on a device) */
	public String send(String service, String action, String args) {
		// The counter is shared by all services: a Page's first call ends in 1, its second in 2,
		// whatever the service.
		String callbackId = service + ++callbacks;
		return prompt(args, "gap:[" + secret + ",\"" + service + "\",\"" + action + "\",\"" + callbackId + "\"]");
	}

	/** what the page gets on its next poll, after the UI thread has run */
	public String poll() {
		// Runs what plugins posted to the UI thread so their results are queued before the poll.
		shadowOf(Looper.getMainLooper()).idle();
		return prompt("0", "gap_poll:" + secret);
	}
}
