/*
 * Drives the dialog plugin through the page bridge and plays the user's part on the dialog it
 * opens. Every answer is read on a later poll, and callback ids count up from one per test because
 * each test gets a new Page.
 */
package com.jallara.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.allerio.guahao.weihaijingqu.R;
import com.jallara.hospital.Page;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogPluginTest {
	private final Page page = new Page();

	/**
	 * Exec idles the main looper while polling, so the dialog built on the UI thread is already
	 * shown when the newest one is fetched.
	 */
	private AlertDialog datePicker(String args) {
		page.exec("DialogPlugin", "showDatePicker", args);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void datePickerSetAnswersTheDateInThePattern() {
		AlertDialog dialog = datePicker("[\"yyyy年M月d日\", \"2000年2月29日\"]");
		DatePicker picker = dialog.findViewById(R.id.datepicker);
		assertEquals(2000, picker.getYear());
		// DatePicker months count from zero, so February is 1 and the 11 below is December.
		assertEquals(1, picker.getMonth());
		assertEquals(29, picker.getDayOfMonth());
		picker.updateDate(1999, 11, 31);
		// The neutral button confirms; the formatted date arrives only on the next poll.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertTrue(page.poll().contains("{\"code\":0,\"value\":\"1999年12月31日\"}"));
	}

	@Test
	public void badDateOpensOnTodayAndCancelAnswersAnError() {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// 2001 is not a leap year, so the date does not parse and the picker opens on today, which
		// confirming answers in the same pattern.
		AlertDialog dialog = datePicker("[\"yyyy-MM-dd\", \"2001-02-29\"]");
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertTrue(page.poll().contains("\"value\":\"" + today + "\""));
		// This is the test's second exec, hence DialogPlugin2; the s before cancel marks a string
		// payload.
		datePicker("[\"yyyy-MM-dd\", \"\"]").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(page.poll().contains("F09 DialogPlugin2 scancel!"));
	}

	@Test
	public void selectPickerChoosesFromTheSexListOrTheGivenItems() {
		// The sex list is built in, and clicking item 1 answers its second entry with id, label
		// and index.
		page.exec("DialogPlugin", "showSelectPicker", "[\"sex\", 0]");
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertTrue(page.poll().contains("{\"code\":0,\"value\":{\"id\":\"female\",\"value\":\"女\",\"index\":1}}"));

		// A third argument supplies the items, so clicking item 0 answers the first given object.
		page.exec("DialogPlugin", "showSelectPicker", "[\"dept\", 1, [{\"id\": \"k1\", \"value\": \"内科\"}, {\"id\": \"k2\", \"value\": \"外科\"}]]");
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertTrue(page.poll().contains("{\"id\":\"k1\",\"value\":\"内科\",\"index\":0}"));

		page.exec("DialogPlugin", "showSelectPicker", "[\"sex\", 0]");
		ShadowDialog.getLatestDialog().cancel();
		assertTrue(page.poll().contains("F09 DialogPlugin3 scancel!"));
	}

	@Test
	public void editDialogSavesTheTextAndCloses() {
		page.exec("DialogPlugin", "showEditDialog", "[\"姓名\", \"text\", \"张\"]");
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText edit = dialog.findViewById(R.id.dialog_editText);
		assertEquals("张", edit.getText().toString());
		// Clear empties the field first, so the saved text is only what is appended.
		dialog.findViewById(R.id.button_clear).performClick();
		edit.append("李四");
		dialog.findViewById(R.id.save).performClick();
		assertTrue(page.poll().contains("{\"code\":0,\"value\":\"李四\"}"));
		assertFalse(dialog.isShowing());

		page.exec("DialogPlugin", "showEditDialog", "[\"电话\", \"phone\", \"\"]");
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Closing answers nothing, at once or on the poll, yet still dismisses the open dialog.
		assertTrue(page.exec("DialogPlugin", "closeEditDialog", "[]").isEmpty());
		assertFalse(dialog.isShowing());
	}
}
