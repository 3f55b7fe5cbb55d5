/*
 * Gathers what one payment needs for one context: the images inherited from UiConfig, pay flags,
 * order data, the chosen card and a ViewManager built on the same context. AppStateHelper keeps a
 * single instance and replaces it when asked with a different context.
 */
package com.unionpay.uppay.model;

import android.content.Context;

import com.unionpay.uppay.view.ViewManager;

/**
 * 支付的状态
 */
public final class AppState extends UiConfig {
	public final Context context;
	public final PayState payState = new PayState();
	public final OrderInfo orderInfo = new OrderInfo();
	/**
	 * Null until a card is chosen; OptionGroup sets it when an item is checked.
	 */
	public BankCardInfo selectedCard;
	public final ViewManager viewManager;

	public AppState(Context context) {
		this.context = context;
		this.viewManager = new ViewManager(context);
	}

	public static final class PayState {
		public boolean cardManageMode;
		public boolean usingNewCard;
		public boolean needsAuthStep;
		public int payType;
	}

	public static final class OrderInfo {
		/** in fen, as UnionPay gives it; null when the merchant gives none */
		public String merchantRemainingAmount;

		public String getMerchantRemainingAmount() {
			return merchantRemainingAmount;
		}
	}
}
