package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.unionpay.uppay.model.BankCardInfo;
import com.unionpay.uppay.util.AppStateHelper;

import java.util.List;

/**
 * Vertical group of CardRadioItems, one per card; item ids start at 10015.
 */
public final class OptionGroup extends LinearLayout {
	private final List<BankCardInfo> cards;

	public OptionGroup(Context context, List<BankCardInfo> cards) {
		super(context);
		this.cards = cards;
		this.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < cards.size(); i++) {
			CardRadioItem item = new CardRadioItem(context, cards.get(i));
			item.setId(10015 + i);
			this.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/** makes the card of the checked item the selected card */
	public final void onItemChecked(int index) {
		AppStateHelper.getAppState(this.getContext()).selectedCard = cards.get(index);
	}
}
