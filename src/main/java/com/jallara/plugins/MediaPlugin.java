/*
 * Lets the web layer get a cropped picture from the gallery or the camera, and returns it either
 * as Base64 JPEG data or as the URL of a file it writes. execute stores the callback, target
 * subdirectory, file name, crop size, result kind and quality in fields, then shows a two-item
 * chooser on the UI thread; those fields are read later, when activity results arrive. Gallery and
 * camera results both come back to onActivityResult, which hands the image to the system crop
 * activity. The crop result then goes through processResult to build the reply. Request codes 0, 1
 * and 2 tell the three results apart, and the first two also match the chooser's item positions.
 */
package com.jallara.plugins;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlugin extends CordovaPlugin{
	private static final int PHOTOLIBRARY = 0;

	private static final int CAMERA = 1;


	private static final int DATA_URL = 0;

	private static final int FILE_URI = 1;

	private static final int NATIVE_URI = 2;

	/**
	 * Selects JPEG (0) or PNG (1) for the camera file name and for file output; set from the file
	 * name in execute, and kept from the previous call when the name contains neither extension.
	 */
	private int type = 0;

	/**
	 * Request code for the crop activity, distinct from the gallery (0) and camera (1) codes.
	 */
	private static final int CUT = 2;

	/**
	 * Replaced on every execute call, so results are delivered to the most recent caller's
	 * context.
	 */
	private CallbackContext callback;
	/**
	 * Where the camera is told to write its picture; the CAMERA branch crops this URI rather than
	 * reading the returned intent.
	 */
	private Uri imUri;
	private String iconpath;
	private String iconname;
	private int width = 100;
	private int height = 100;
	/**
	 * DATA_URL returns Base64 text; FILE_URI and NATIVE_URI both write a file and return its URL.
	 */
	private int resultType = DATA_URL;
	private int quality = 100;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = true;

		callback = callbackContext;

		// Positional arguments are: subdirectory under the temp dir, file name, crop width and
		// height, result kind, and quality. A missing or mistyped entry throws JSONException
		// before any UI is shown.
		iconpath = args.getString(0);
		iconname = args.getString(1);
		width = args.getInt(2);
		height = args.getInt(3);
		resultType = args.getInt(4);
		quality = args.getInt(5);
		
		// This is a substring test and jpg is checked first, so a name like "a.jpg.png" selects
		// JPEG.
		if (iconname.indexOf("jpg") > -1) {
			type = 0;
		} else if (iconname.indexOf("png") > -1) {
			type = 1;
		}

		if ("showSelectPicker".equalsIgnoreCase(action)) {
			showSelectPicker();
		} else {
			// Unknown actions still have their arguments parsed and stored before false is
			// returned.
			result = false;
		}

		return result;
	}

	private void showSelectPicker() {
		// The dialog has to be built on the UI thread, so it is posted there, and execute returns
		// without waiting for a choice.
		Runnable runnable = new Runnable() {
			public void run() {
				final String[] actions = { "选择图片", "拍照" };
				Dialog dialog = new AlertDialog.Builder(cordova.getActivity()).setTitle("设置头像").setSingleChoiceItems(actions, 0, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// which is the tapped item's position: 0 opens the gallery and 1 the
						// camera, matching PHOTOLIBRARY and CAMERA.
						switch (which) {
						case PHOTOLIBRARY:
							getImage();
							break;
						case CAMERA:
							takePicture();
							break;
						default:
							break;
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						callback.error("onCancel");
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						dialog.dismiss();
						callback.error("onCancel");
					}
				}).create();
				dialog.show();
			}
		};
		this.cordova.getActivity().runOnUiThread(runnable);
	}

	private void getImage() {
		Intent photoPickerIntent = new Intent();
		photoPickerIntent.setType("image/*");
		photoPickerIntent.setAction(Intent.ACTION_PICK);
		if (cordova != null) {
			// Request code PHOTOLIBRARY routes the result to the gallery branch of
			// onActivityResult.
			cordova.startActivityForResult(this, Intent.createChooser(photoPickerIntent, "选择图片"), PHOTOLIBRARY);
		}
	}

	private void takePicture() {
		File file = null;
		// A fixed name per format means each capture overwrites the previous one in the temp
		// directory.
		if (type == 0) {
			file = new File(getTempDirectoryPath(), "jallara_icon.jpg");
		} else if (type == 1) {
			file = new File(getTempDirectoryPath(), "jallara_icon.png");
		}
		

		imUri = Uri.fromFile(file);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imUri);
		if (cordova != null) {
			cordova.startActivityForResult(this, intent, CAMERA);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == PHOTOLIBRARY) {
			if (resultCode == Activity.RESULT_OK) {
				// The gallery returns the picked image's URI as the intent data.
				Uri uri = intent.getData();
				startPhotoZoom(uri);
			} else if (Activity.RESULT_CANCELED == resultCode) {
				failPicture("cancel");
			} else {
				failPicture("error");
			}
		} else if (requestCode == CAMERA) {
			if (Activity.RESULT_OK == resultCode) {
				// The photo is cropped only while external storage is mounted; otherwise the user
				// sees a toast and the caller gets "error".
				if (hasSdcard()) {
					startPhotoZoom(imUri);
				} else {
					Toast.makeText(cordova.getActivity(), "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
					failPicture("error");
				}
			} else if (Activity.RESULT_CANCELED == resultCode) {
				failPicture("cancel");
			} else {
				failPicture("error");
			}

		} else if (requestCode == CUT) {
			if (Activity.RESULT_OK == resultCode) {
				// The resultType stored by execute decides between a Base64 reply and a written
				// file.
				processResult(this.resultType, intent);
			} else if (Activity.RESULT_CANCELED == resultCode) {
				failPicture("cancel");
			} else {
				failPicture("error");
			}

		}
	}

	private void startPhotoZoom(Uri uri) {
		// return-data is true, so the cropped bitmap comes back in the result extras under "data",
		// which processResult reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", this.width);
		intent.putExtra("outputY", this.height);
		// For example, 100x100 locks the crop to 1:1, while 200x100 leaves the ratio free and only
		// sets the output size.
		if (width == height) {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
		intent.putExtra("return-data", true);
		this.cordova.startActivityForResult(this, intent, CUT);
	}

	private void processResult(int destType, Intent intent) {
		Bitmap bitmap = null;
		Bundle extras = intent.getExtras();
		if (extras != null) {
			bitmap = (Bitmap) extras.getParcelable("data");
		}
		if (bitmap == null) {
			failPicture("Unable to create bitmap!");
			return;
		}

		if (destType == DATA_URL) {
			this.processPicture(bitmap);
		} else if (destType == FILE_URI || destType == NATIVE_URI) {
			String tempDir = getTempDirectoryPath();
			// For example, temp dir /x/cache, iconpath "avatars" and iconname "me.png" give
			// /x/cache/avatars/me.png.
			File dir = new File(tempDir + "/" + iconpath);
			File file = new File(dir.getAbsolutePath(), iconname);
			// If iconpath or iconname contains ".." that leads out of the temp directory, nothing
			// is written and the caller gets an error.
			if (!isWithinDirectory(tempDir, dir) || !isWithinDirectory(tempDir, file)) {
				failPicture("Error retrieving image.");
				bitmap.recycle();
				return;
			}
			dir.mkdirs();
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = null;
			try {

				fos = new FileOutputStream(file);
				// The file format follows type, taken from the file name, not destType.
				if (type == 0) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, this.quality, fos);
				} else if (type == 1) {
					bitmap.compress(Bitmap.CompressFormat.PNG, this.quality, fos);
				}
				fos.flush();
				fos.close();

				JSONObject pictureJson = new JSONObject();
				pictureJson.put("code", 0);
				pictureJson.put("value", ("file://" + file.getPath() + "?" + System.currentTimeMillis()));
				callback.success(pictureJson);
			} catch (Exception e) {
				e.printStackTrace();
				failPicture("Error retrieving image.");
			}
		}
		// Frees the bitmap's pixel memory once it has been encoded or written.
		if (bitmap != null) {
			bitmap.recycle();
		}
		System.gc();
	}

	private void processPicture(Bitmap bitmap) {
		ByteArrayOutputStream jpeg_data = new ByteArrayOutputStream();
		try {
			// Always encodes JPEG, whatever type is. NO_WRAP keeps the Base64 on one line, and the
			// reply is {"code":0,"value":<base64>}.
			if (bitmap.compress(CompressFormat.JPEG, this.quality, jpeg_data)) {
				byte[] bytes = jpeg_data.toByteArray();
				byte[] code = Base64.encode(bytes, Base64.NO_WRAP);
				String js_out = new String(code);
				JSONObject pictureJson = new JSONObject();
				pictureJson.put("code", 0);
				pictureJson.put("value", js_out);
				callback.success(pictureJson);
			}
		} catch (Exception e) {
			failPicture("Error compressing image.");
		}
		return;
	}

	private void failPicture(String err) {
		callback.error(err);
	}

	private boolean isWithinDirectory(String baseDir, File target) {
		try {
			// Canonical paths resolve ".." and symbolic links before comparing. Appending the
			// separator stops /cache2/x from matching base /cache; an IOException counts as
			// outside.
			String basePath = new File(baseDir).getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private boolean hasSdcard() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	private String getTempDirectoryPath() {
		File cache = null;
		// Uses the app's cache folder on external storage when it is mounted, else the internal
		// cache dir. The mkdirs result is not checked, so the path is returned either way.
		if (hasSdcard()) {
			cache = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Android/data/"
                    + this.cordova.getActivity().getPackageName() + "/cache/");
		} else {
			cache = this.cordova.getActivity().getCacheDir();
		}
		cache.mkdirs();
		return cache.getAbsolutePath();
	}

}
