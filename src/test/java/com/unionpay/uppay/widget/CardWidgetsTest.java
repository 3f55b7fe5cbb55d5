/*
 * Tests the card widgets inside a real PayActivity under Robolectric, setting the fields of its
 * AppState directly and reading what CardDetailView and OptionGroup show or change. The
 * change-card dialog is opened by clicking the view, and its buttons are found by their text. One
 * test destroys the activity and starts a second one to check that AppStateHelper hands the new
 * activity a fresh state.
 */
package com.unionpay.uppay.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.AppState;
import com.unionpay.uppay.model.BankCardInfo;
import com.unionpay.uppay.util.AppStateHelper;
import com.unionpay.uppay.util.SessionHelper;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.view.BankAuthView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardWidgetsTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets its own activity and, because
	 * the context differs, its own AppState.
	 */
	private final ActivityController<PayActivity> payment = Robolectric.buildActivity(PayActivity.class).setup();
	private final PayActivity activity = payment.get();
	private final AppState state = AppStateHelper.getAppState(activity);

	/**
	 * Sets up the state, builds a CardDetailView and collects the texts it shows. The first three
	 * children of its first child are TextViews; from the fourth on, each child is a group whose
	 * first child holds the text. The balance 12345 is in fen.
	 */
	private String[] shownCard(String type, boolean newCard, boolean manage) {
		state.selectedCard = new BankCardInfo("招商银行", "6225880112345678", type);
		state.payState.usingNewCard = newCard;
		state.payState.cardManageMode = manage;
		state.orderInfo.merchantRemainingAmount = "12345";
		CardDetailView view = new CardDetailView(activity);
		view.updateViewText();
		ViewGroup texts = (ViewGroup) view.getChildAt(0);
		String[] shown = new String[texts.getChildCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = String.valueOf(((TextView) (i < 3 ? texts.getChildAt(i) : ((ViewGroup) texts.getChildAt(i)).getChildAt(0))).getText());
		}
		return shown;
	}

	@Test
	public void cardDetailShowsTheSelectedCard() {
		// The number shows its first and last four digits around masks, and 12345 fen becomes
		// 123.45 yuan through formatAmount.
		assertEquals(Arrays.asList("招商银行", "借记卡", "6225 **** **** 5678", "余额：123.45元"),
				Arrays.asList(shownCard("DebitCard", false, false)));
		// With no balance, only the three card rows are built.
		state.orderInfo.merchantRemainingAmount = null;
		CardDetailView noAmount = new CardDetailView(activity);
		noAmount.updateViewText();
		assertEquals(3, ((ViewGroup) noAmount.getChildAt(0)).getChildCount());
	}

	@Test
	public void cardNumberIsGroupedForANewCardAndTypesAreLabelled() {
		// A new card outside manage mode shows the full number in groups of four. The lower-case
		// type still gets the credit label.
		assertEquals("6225 8801 1234 5678", shownCard("creditcard", true, false)[2]);
		assertEquals(UiConstants.CREDIT_CARD_LABEL, shownCard("creditcard", true, false)[1]);
		// With both flags set, the number is masked again and no balance row appears.
		assertEquals("6225 **** **** 5678", shownCard("PrepaidCard", true, true)[2]);
		assertEquals(UiConstants.PREPAID_CARD_LABEL, shownCard("PrepaidCard", true, true)[1]);
		assertEquals(3, shownCard("PrepaidCard", true, true).length);
		// A type with no label shows an empty string.
		assertEquals("", shownCard("Passbook", false, false)[1]);
	}

	/**
	 * Sets the state through shownCard, then opens the dialog by clicking the first child of the
	 * view's second child.
	 */
	private CardDetailView openChangeCardDialog(boolean manage) {
		shownCard("DebitCard", false, manage);
		CardDetailView view = new CardDetailView(activity);
		((ViewGroup) view.getChildAt(1)).getChildAt(0).performClick();
		assertTrue(view.dialog.isShowing());
		return view;
	}

	/**
	 * The first child of the dialog's content holds the message; its second child holds the
	 * buttons, and each one whose text equals the label is clicked.
	 */
	private void click(PayDialog dialog, String label) {
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		buttons = (ViewGroup) buttons.getChildAt(1);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (label.equals(((TextView) buttons.getChildAt(i)).getText())) {
				buttons.getChildAt(i).performClick();
			}
		}
	}

	@Test
	public void changeCardConfirmSwitchesToTheBankAuthScreen() {
		CardDetailView view = openChangeCardDialog(false);
		TextView message = (TextView) ((ViewGroup) ((ViewGroup) view.dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(UiConstants.CHANGE_CARD_PROMPT, message.getText());
		// Both values are set first, so that the confirm visibly clears the session id and the
		// card number field.
		SessionHelper.sessionId = "s1";
		BankAuthView bankAuth = (BankAuthView) state.viewManager.getView(20004);
		bankAuth.cardNumber.setText("6222");
		click(view.dialog, "确定");
		assertFalse(view.dialog.isShowing());
		assertEquals(null, SessionHelper.sessionId);
		assertTrue(state.payState.usingNewCard);
		assertEquals("", bankAuth.cardNumber.getText().toString());
		// Confirming makes the bank auth view the activity's content view.
		assertSame(bankAuth, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	/**
	 * The first activity's confirm set usingNewCard, yet the second activity's state starts false,
	 * and its confirm shows its own view manager's screen.
	 */
	@Test
	public void aSecondPaymentChangesCardOnItsOwnState() {
		click(openChangeCardDialog(false).dialog, "确定");
		payment.pause().stop().destroy();
		PayActivity second = Robolectric.buildActivity(PayActivity.class).setup().get();
		AppState secondState = AppStateHelper.getAppState(second);
		assertFalse(secondState.payState.usingNewCard);
		secondState.selectedCard = new BankCardInfo("招商银行", "6225880112345678", "DebitCard");
		secondState.orderInfo.merchantRemainingAmount = "100";
		CardDetailView view = new CardDetailView(second);
		((ViewGroup) view.getChildAt(1)).getChildAt(0).performClick();
		click(view.dialog, "确定");
		assertSame(secondState.viewManager.getView(20004), ((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void changeCardInManageModeUnbindsAndCancelDismisses() throws InterruptedException {
		CardDetailView view = openChangeCardDialog(true);
		click(view.dialog, "确定");
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("银行卡解绑失败", ShadowToast.getTextOfLatestToast());
		assertFalse(state.payState.usingNewCard);

		view = openChangeCardDialog(false);
		// Cancel only dismisses; the state is unchanged.
		click(view.dialog, "取消");
		assertFalse(view.dialog.isShowing());
		assertFalse(state.payState.usingNewCard);
	}

	@Test
	public void tappedCardRadioItemIsCheckedAloneAndSelected() {
		BankCardInfo first = new BankCardInfo("工商银行", "6222020000000001", "DebitCard");
		BankCardInfo second = new BankCardInfo("建设银行", "6227000000000002", "CreditCard");
		OptionGroup group = new OptionGroup(activity, Arrays.asList(first, second));
		CardRadioItem item = (CardRadioItem) group.getChildAt(1);
		// Ids are 10015 plus the index, so the second item is 10016.
		assertEquals(10016, item.getId());
		((CardRadioItem) group.getChildAt(0)).setRadioChecked(true);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_UP at (1, 1) checks the item, unchecks the one checked before, and makes
		// its card the selected card.
		item.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(((RadioButton) item.getChildAt(0)).isChecked());
		assertFalse(((RadioButton) ((ViewGroup) group.getChildAt(0)).getChildAt(0)).isChecked());
		assertSame(second, state.selectedCard);
	}
}
