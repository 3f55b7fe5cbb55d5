/*
 * Builds a card summary row for the payment screens. On the left is a block with the selected
 * card's name, type label and number, plus a remaining-amount line in payment mode. On the right
 * is an arrow button. The constructor only lays out empty text views, so updateViewText must be
 * called to fill them from the shared AppState, and it can be called again after the selected card
 * changes. Tapping the arrow goes through DetailClickListener, which opens a PayDialog and stores
 * it in the dialog field so ConfirmClickListener and DismissClickListener can close it later.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.unionpay.uppay.model.AppState;
import com.unionpay.uppay.model.LayoutConstants;
import com.unionpay.uppay.util.AppStateHelper;
import com.unionpay.uppay.util.DrawableLoader;
import com.unionpay.uppay.util.Logger;
import com.unionpay.uppay.util.UiConstants;

public final class CardDetailView extends RelativeLayout {

	private Button actionButton = null;
	private StyledTextView numberText = null;
	private StyledTextView typeText = null;
	private StyledTextView nameText = null;
	private RemainingAmountView remainingView = null;
	/**
	 * Package-visible so DetailClickListener can store the dialog it opens and
	 * ConfirmClickListener can dismiss it; it stays null until the arrow is first tapped.
	 */
	PayDialog dialog = null;

	/**
	 * Created per view and bound to this instance, so the listener chain can reach this view's
	 * context and its dialog field.
	 */
	private OnClickListener clickListener = new DetailClickListener(this);

	/**
	 * Constructor
	 * @param context The context that this control will run in.
	 */
	public CardDetailView(Context context) {
		super(context);
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));        
		Log.e("uppay", "CardDetailInfoControl.createCardDetailView() +++");

		AppState appstateinfo = AppStateHelper.getAppState(this.getContext());

		RelativeLayout pCardDetailLayout = new RelativeLayout(context);
		LayoutParams pCardDetailLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pCardDetailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
		pCardDetailLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
		pCardDetailLayoutParams.leftMargin = LayoutConstants.LEFT_MARGIN;
		this.addView(pCardDetailLayout, pCardDetailLayoutParams);

		nameText = new StyledTextView(context, UiConstants.CARD_TEXT_SIZE, UiConstants.CARD_TEXT_COLOR, "");
		// Id 10008 anchors the type text to its right and the number and remaining-amount lines
		// below it; changing it means changing those rules too.
		nameText.setId(10008);
		LayoutParams nameTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);        
		pCardDetailLayout.addView(nameText, nameTextParams);
		
		int color = UiConstants.CARD_TEXT_COLOR;
		
		typeText = new StyledTextView(context, UiConstants.CARD_TEXT_SIZE, color, "");
		LayoutParams typeTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		typeTextParams.addRule(RelativeLayout.RIGHT_OF, 10008);
		pCardDetailLayout.addView(typeText, typeTextParams);

		numberText = new StyledTextView(context, UiConstants.CARD_TEXT_SIZE, UiConstants.CARD_TEXT_COLOR, "");
		// Id 10002 is used only to place the remaining-amount line below the number.
		numberText.setId(10002);
		LayoutParams cardNumberTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cardNumberTextParams.addRule(RelativeLayout.BELOW, 10008);
		cardNumberTextParams.addRule(RelativeLayout.ALIGN_LEFT, 10008);
		pCardDetailLayout.addView(numberText, cardNumberTextParams);

		// The remaining view exists only in payment mode when the order has a merchant remaining
		// amount; otherwise remainingView stays null, which updateViewText checks before
		// refreshing it.
		if (!appstateinfo.payState.cardManageMode
				&& appstateinfo.orderInfo.getMerchantRemainingAmount() != null) {
			this.remainingView = new RemainingAmountView(context);
			LayoutParams pRemainingLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			pRemainingLayoutParams.addRule(RelativeLayout.BELOW, 10002);
			pRemainingLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 10008);
			pCardDetailLayout.addView(this.remainingView, pRemainingLayoutParams);
		}

		RelativeLayout arrowImageLayout = new RelativeLayout(context);
		LayoutParams arrowImageLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
		arrowImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
		arrowImageLayoutParams.rightMargin = LayoutConstants.SIDE_PADDING;
		this.addView(arrowImageLayout, arrowImageLayoutParams);

		actionButton = new Button(context);									
		actionButton.setBackgroundColor(Color.TRANSPARENT);

		// create button drawable

		actionButton.setBackgroundDrawable(DrawableLoader.createSelector(context, DrawableLoader.ARROW_BUTTON));

		RelativeLayout.LayoutParams unbindbuttonParams = new RelativeLayout.LayoutParams(LayoutConstants.BUTTON_SIZE, LayoutConstants.BUTTON_SIZE);	

		unbindbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
		unbindbuttonParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);

		arrowImageLayout.addView(actionButton, unbindbuttonParams);

		Log.e("uppay", "CardDetailInfoControl.createCardDetailView() ---");
		actionButton.setOnClickListener(clickListener);

	}

	/**
	 * method to update(refresh) corresponding text information in this UI 
	 */
	public final void updateViewText()
	{   	
		Logger.debug("uppay", "updateViewText +++");
		StringBuffer cardNumber = new StringBuffer();
		// Reads the selected card from the current AppState on every call, so the texts reflect
		// any change made since construction.
		AppState appstateinfo = AppStateHelper.getAppState(this.getContext());

		// Set the name to card name
		this.nameText.setText(appstateinfo.selectedCard.getName());

		String originalCardNumber;
		originalCardNumber = appstateinfo.selectedCard.getId();

		Logger.debug("uppay", "originalCardNumber:" + originalCardNumber);
		Logger.debug("uppay", "originalCardNumber length:"
				+ originalCardNumber.length());

		// A new card in payment mode shows its full id in groups of four; every other case shows
		// only the first and last four characters.
		if (appstateinfo.payState.usingNewCard
				&& !appstateinfo.payState.cardManageMode) {
			// insert a blank after every 4 chars
			int length = originalCardNumber.length();
			// Appends slices of at most four characters and adds a space only if more follow; for
			// the 11 characters "12345678901" the loop yields "1234 5678 901", and an empty id
			// yields an empty string.
			int index = 0;
			while (index < length) {
				int pos = index + 4;
				pos = pos > length ? length : pos;
				cardNumber.append(originalCardNumber.substring(index, pos));
				if (pos < length) {
					cardNumber.append(' ');
				}
				index = pos;
			}

		} else {
			// get first 4 and last 4 characters from card id and insert "****
			// ****"
			String firstFour = originalCardNumber.substring(0, 4);
			// Requires an id of at least four characters; for "1234567890123456" the result is
			// "1234 **** **** 3456".
			String lastFour = originalCardNumber
					.substring(originalCardNumber.length() - 4);
			cardNumber.append(firstFour);
			cardNumber.append(" **** **** ");
			cardNumber.append(lastFour);
		}	
		this.numberText.setText(cardNumber.toString());

		// Map the card type to its label
		String typeLabel = null;
		if (appstateinfo.selectedCard == null) {
			typeLabel = "";
		} else {
			String type = appstateinfo.selectedCard.getType();
			// Matching ignores case; a type that matches none of the three labels leaves typeLabel
			// null.
			if ("DebitCard".equalsIgnoreCase(type)) {
				typeLabel = UiConstants.DEBIT_CARD_LABEL;
			} else if ("CreditCard".equalsIgnoreCase(type)) {
				typeLabel = UiConstants.CREDIT_CARD_LABEL;
			} else if ("PrepaidCard".equalsIgnoreCase(type)) {
				typeLabel = UiConstants.PREPAID_CARD_LABEL;
			}
		}
		this.typeText.setText(typeLabel);

		// Skips the amount refresh in card-manage mode, when payType is 2, and when the
		// constructor built no remaining view.
		if (!appstateinfo.payState.cardManageMode
				&& appstateinfo.payState.payType != 2 && this.remainingView != null) {
			this.remainingView.updateAmount();
		}

		Logger.debug("uppay", "updateViewText ---");
	}

	/**
	 * Shows or hides the action button
	 * @param flag true to show the button
	 */
	public final void setButtonVisible(boolean flag) {
		if(flag == true){
			this.actionButton.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the button's space in the layout, so the row's size does not change
			// when the button is hidden.
			this.actionButton.setVisibility(View.INVISIBLE);
		}
	}
}
