/*
 * Exercises the smaller plugins through the page bridge: the pay call, map navigation, the device
 * option, the loading dialog and toasts, and the config info. Most answers are read straight from
 * exec; the pay result comes back as a javascript: URL loaded into the WebView. Callback ids count
 * from one within each test, because each test gets a new Page.
 */
package com.jallara.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;

import com.alipay.sdk.app.PayTask;
import com.jallara.hospital.Page;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	private final Page page = new Page();

	/**
	 * PayTask keeps its answer in static state, so it is reset after each test so that a paid
	 * answer cannot reach the next test.
	 */
	@After
	public void unpaid() {
		PayTask.setAnswer(null);
	}

	/**
	 * The call succeeds at once, and the pay result is delivered later through the UI thread. The
	 * loop idles the main looper up to 100 times, 20 ms apart, roughly 2 seconds, until a
	 * javascript: URL is loaded, then returns whatever URL was loaded last.
	 */
	private String payResult(String args) throws InterruptedException {
		String answer = page.exec("CallActivityPlugin", "call", args);
		assertTrue(answer, answer.contains("S01 CallActivityPlugin1 ssuccess"));
		for (int i = 0; i < 100 && !shadowOf(page.webView).getLastLoadedUrl().startsWith("javascript:"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(page.webView).getLastLoadedUrl();
	}

	@Test
	public void alipayCallSignsTheOrderAndAnswersUnpaid() throws Exception {
		// The signature is URL-encoded and appended with sign_type. With no answer set, the page
		// is handed status 6001.
		assertEquals("javascript:payResultDialog(\"6001\")", payResult("[\"\", \"partner=\\\"2088\\\"\", \"a+b/c=\", \"7\"]"));
		assertEquals("partner=\"2088\"&sign=\"a%2Bb%2Fc%3D\"&sign_type=\"RSA\"", PayTask.lastOrderInfo);
	}

	@Test
	public void alipayCallAnswersPaidStatus() throws Exception {
		// The status inside resultStatus's braces, 9000 here, is passed to payResultDialog.
		PayTask.setAnswer("resultStatus={9000};memo={};result={partner=\"2088\"&success=\"true\"}");
		assertEquals("javascript:payResultDialog(\"9000\")", payResult("[\"\", \"o\", \"s\", \"7\"]"));
	}

	@Test
	public void baiduMapStartsTheInstalledMapApp() {
		String args = "[{\"hospital\": \"威海市立医院\", \"lat\": 37.5, \"lon\": 122.1}]";
		// With no map app installed, navigate fails with the number 0. Once the first package is
		// installed it is started with the coordinates. Once the second is also installed, it is
		// chosen instead, through a bdapp URI.
		assertTrue(page.exec("BaiduMapPlugin", "navigate", args).contains("F09 BaiduMapPlugin1 n0"));
		install("com.autonavi.minimap");
		assertTrue(page.exec("BaiduMapPlugin", "navigate", args).contains("S01 BaiduMapPlugin2 "));
		Intent intent = shadowOf(page.activity).getNextStartedActivity();
		assertEquals("com.autonavi.minimap", intent.getPackage());
		assertTrue(intent.getDataString().contains("lat=37.5&lon=122.1"));
		install("com.baidu.BaiduMap");
		assertTrue(page.exec("BaiduMapPlugin", "navigate", args).contains("S01 BaiduMapPlugin3 "));
		intent = shadowOf(page.activity).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", intent.getPackage());
		assertEquals("bdapp", intent.getScheme());
	}

	private void install(String packageName) {
		PackageInfo app = new PackageInfo();
		app.packageName = packageName;
		shadowOf(page.activity.getPackageManager()).installPackage(app);
	}

	@Test
	public void deviceOptionHidesTheKeyboardOnly() {
		assertTrue(page.exec("DeviceOption", "hideKeyBoard", "[]").contains("S01 DeviceOption1 "));
		// An action the plugin does not know fails with status 7, invalid action.
		assertTrue(page.exec("DeviceOption", "other", "[]").contains("F07 DeviceOption2 "));
	}

	@Test
	public void popupLoadingAndToast() throws InterruptedException {
		assertTrue(page.exec("PopupLayerPlugin", "popupLoading", "[\"加载中\"]").contains("S01 PopupLayerPlugin1 "));
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		page.exec("PopupLayerPlugin", "popupLoadingChangeTitle", "[\"请稍候\"]");
		assertEquals("请稍候", shadowOf(loading).getTitle());
		page.exec("PopupLayerPlugin", "popupLoadingClose", "[]");
		assertFalse(loading.isShowing());
		// Both calls are sent from another thread, as the bridge does on a device, so they queue
		// up before the UI thread runs. They are callbacks 4 and 5, and the poll afterwards shows
		// callback 4's answer with the dialog already closed.
		Thread bridge = new Thread(new Runnable() {
			@Override
			public void run() {
				page.send("PopupLayerPlugin", "popupLoading", "[\"加载中\"]");
				page.send("PopupLayerPlugin", "popupLoadingClose", "[]");
			}
		});
		bridge.start();
		bridge.join();
		assertTrue(page.poll().contains("S01 PopupLayerPlugin4 "));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		page.exec("PopupLayerPlugin", "popupToast", "[\"已保存\", \"top\"]");
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());
		// The position word picks the gravity: top gives TOP and middle gives CENTER.
		assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());
		page.exec("PopupLayerPlugin", "popupToast", "[\"x\", \"middle\"]");
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
		page.exec("PopupLayerPlugin", "popupToastClose", "[]");
		// Closing cancels the latest toast.
		assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
	}

	@Test
	public void readConfigInfoAnswersThePhoneInfoAndCallsThePage() {
		// getPhoneInfo answers the app's name, versions, build and platform as one JSON object;
		// nativeToJs answers with a JavaScript logging call.
		assertTrue(page.exec("ReadConfigInfoPlugin", "getPhoneInfo", "[]").contains(
				"{\"name\":\"威海经区挂号\",\"version\":\"1.0\",\"lastVersion\":\"1.0\",\"build\":1,\"platform\":\"android\"}"));
		assertTrue(page.exec("ReadConfigInfoPlugin", "nativeToJs", "[]").contains("Jzhicall.log('NativeToJS!');"));
	}
}
