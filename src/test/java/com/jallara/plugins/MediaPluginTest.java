/*
 * Tests the media plugin's picture flow: a source is chosen in a list dialog, the gallery or
 * camera activity answers, then a crop activity answers with a bitmap. Each step is fed by handing
 * a result back to the activity and reading the next activity it starts for a result. The final
 * answer is read on a poll: base64 JPEG text for result type 0, a saved file's uri for type 1, or
 * a cancel or error failure.
 */
package com.jallara.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.jallara.hospital.Page;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaPluginTest {
	private final Page page = new Page();

	/**
	 * Item 0 of the list is the gallery and item 1 the camera. The two 80s match the 80 by 80
	 * bitmap that cropped returns.
	 */
	private String choose(int source, String resultType) {
		page.exec("MediaPlugin", "showSelectPicker", "[\"head\", \"icon.jpg\", 80, 80, " + resultType + ", 90]");
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(source);
		return page.poll();
	}

	/**
	 * Hands the result to the activity for the intent it started, then returns the activity the
	 * plugin starts next, or null when it starts none.
	 */
	private IntentForResult answer(IntentForResult request, int resultCode, Intent data) {
		shadowOf(page.activity).receiveResult(request.intent, resultCode, data);
		return shadowOf(page.activity).getNextStartedActivityForResult();
	}

	/**
	 * A crop answer carries its image as the data extra.
	 */
	private Intent cropped() {
		return new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void galleryThenCropAnswersABase64Jpeg() {
		choose(0, "0");
		IntentForResult pick = shadowOf(page.activity).getNextStartedActivityForResult();
		// The gallery is reached through a chooser rather than a fixed app.
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		IntentForResult crop = answer(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// An aspectX of 1 keeps the crop in the square shape of the requested 80 by 80 image.
		assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
		answer(crop, Activity.RESULT_OK, cropped());
		// The JSON answer escapes each slash, and base64 of a JPEG begins with /9j/ because the
		// file's first bytes are FF D8 FF.
		assertTrue(page.poll().contains("{\"code\":0,\"value\":\"\\/9j\\/"));
	}

	/** The device's media scanner, which Android asks about the camera's file:// output: it keeps the file's uri. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * The remaining overrides are bare stubs; the tests go through call alone.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraThenCropAnswersTheSavedFile() {
		// Registers the scanner above for the media store authority, so asking about the camera's
		// output gets its answer.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// Mounted storage lets the camera output file be created; the last test unmounts it to
		// reach the error path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		choose(1, "1");
		IntentForResult camera = shadowOf(page.activity).getNextStartedActivityForResult();
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertTrue(photo.getPath().endsWith("/jallara_icon.jpg"));
		// The camera answers with no data because the photo is written to the EXTRA_OUTPUT uri,
		// and the crop request must open that same uri.
		IntentForResult crop = answer(camera, Activity.RESULT_OK, null);
		assertEquals(photo, crop.intent.getData());
		answer(crop, Activity.RESULT_OK, cropped());
		String answer = page.poll();
		// The escaped prefix file:\/\/ is 9 characters long, hence the +9. The path runs up to the
		// ?, and its escaped slashes are then restored, so file:\/\/\/x\/head\/icon.jpg?… gives
		// /x/head/icon.jpg.
		String path = answer.substring(answer.indexOf("file:\\/\\/") + 9, answer.indexOf('?')).replace("\\/", "/");
		assertTrue(path.endsWith("/head/icon.jpg"));
		assertTrue(new File(path).length() > 0);
	}

	@Test
	public void cancelAnswersCancel() {
		choose(0, "0");
		// Cancelling the gallery answers a failure on the first callback, with no crop step.
		answer(shadowOf(page.activity).getNextStartedActivityForResult(), Activity.RESULT_CANCELED, null);
		assertTrue(page.poll().contains("F09 MediaPlugin1 scancel"));
	}

	@Test
	public void photoTakenWithoutStorageAnswersAnError() {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		choose(1, "1");
		answer(shadowOf(page.activity).getNextStartedActivityForResult(), Activity.RESULT_OK, null);
		assertEquals("未找到存储卡，无法存储照片！", ShadowToast.getTextOfLatestToast());
		// Without storage the plugin shows a toast and answers a failure instead of starting the
		// crop.
		assertTrue(page.poll().contains("F09 MediaPlugin1 serror"));
	}
}
