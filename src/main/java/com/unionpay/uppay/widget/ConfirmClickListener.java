/*
 * Handles the confirm button of the change-card dialog. It closes the dialog held by the owning
 * CardDetailView. It then either starts a card unbind task in card-manage mode, or switches the
 * payment flow to a new card and redraws the current screen.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.AppState;
import com.unionpay.uppay.task.CardUnbindTask;
import com.unionpay.uppay.task.TaskParams;
import com.unionpay.uppay.util.AppStateHelper;
import com.unionpay.uppay.util.SessionHelper;
import com.unionpay.uppay.view.BankAuthView;
import com.unionpay.uppay.view.ContentView;

final class ConfirmClickListener implements android.view.View.OnClickListener {

	final DetailClickListener outerListener;
	final PayActivity activity;

	ConfirmClickListener(DetailClickListener outerListener, PayActivity activity) {
		super();
		this.outerListener = outerListener;
		this.activity = activity;
	}

	@Override
	public final void onClick(View clickedView) {
		AppState appState = AppStateHelper.getAppState(activity);
		// Assumes DetailClickListener has already stored the dialog on the owner, which it does
		// before attaching this listener.
		outerListener.owner.dialog.dismiss();
		Context mContext = outerListener.owner.getContext();
		if (appState.payState.cardManageMode) {
			this.unbindUserCard(mContext);
		} else {
			// In payment mode, session data is cleared and a new card is marked before view 20004
			// is reset and the current view is refreshed, so the shown screen reflects the
			// new-card state.
			SessionHelper.clear(mContext);
			appState.payState.usingNewCard = true;
			((BankAuthView) AppStateHelper.getAppState(mContext).viewManager
					.getView(20004)).reset();
			ContentView nextContent = AppStateHelper.getAppState(mContext).viewManager
					.getCurrentView(activity);
			nextContent.refresh();
			activity.setContentView(nextContent);
		}
	}

	private void unbindUserCard(Context context) {
		CardUnbindTask unbindTask = new CardUnbindTask(context);
		TaskParams taskParams = new TaskParams();
		unbindTask.execute(taskParams);
	}
}
