/*
 * Draws a row of equal-width step segments that shows progress through the payment flow. The
 * number of segments comes from the pay state. How many of them show as reached depends on which
 * screen id the indicator belongs to. The row is rebuilt each time it is attached to a window, so
 * state changes made after construction show up.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.unionpay.uppay.model.AppState;
import com.unionpay.uppay.model.LayoutConstants;
import com.unionpay.uppay.util.AppStateHelper;

/**
 * Step indicator UI
 * 
 */
public final class StepIndicator extends LinearLayout {
	private Context context = null;
	private int mColumnNum = 0;
	private LinearLayout mStepLayout = null;
	private int mStepWidth = 0;
	private int mPanelID = 0;

	/**
	 * 
	 * @param context The context that this control will run in
	 * @param layoutID identifies which screen contains this step indicator UI
	 */
	public StepIndicator(Context context, int layoutID) 
	{
		super(context);

		this.context = context;

		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mStepLayout = new LinearLayout(this.context);
		mStepLayout.setOrientation(LinearLayout.HORIZONTAL);

		this.addView(mStepLayout);
		this.mPanelID = layoutID;
		this.buildStepIndicator(layoutID);
	}

	private void buildStepIndicator(int contentviewID)
	{
		AppState appstateinfo = AppStateHelper.getAppState(this.context);
		// There are three steps in card-manage mode, and four in payment mode with a new card or a
		// needed auth step; otherwise there are three.
		if (!appstateinfo.payState.cardManageMode) {
			if (appstateinfo.payState.usingNewCard) {
				mColumnNum = 4;
			} else if (appstateinfo.payState.needsAuthStep) {
				mColumnNum = 4;
			} else {
				mColumnNum = 3;
			}
		} else {
			{
				mColumnNum = 3;
			}
		}

		int indicatorStage = 1;
		// In the three-step layout, unknown screens count as step 1; in the four-step layout they
		// count as step 4, so every segment shows as reached.
		if (mColumnNum == 3 || appstateinfo.payState.cardManageMode) {
			switch (contentviewID) {
			case 20001:
			case 20007:
				indicatorStage = 2;
				break;
			case 20005:
				indicatorStage = 3;
				break;
			default:
				break;
			}
		} else if (mColumnNum == 4) {
			switch (contentviewID) {
			case 20004:
				indicatorStage = 1;
				break;
			case 20010:
			case 20008:
			case 20009:
				indicatorStage = 2;
				break;
			case 20001:
			case 20007:
				indicatorStage = 3;
				break;
			default:
				indicatorStage = 4;
				break;
			}
		}

		// Integer division spreads the width inside both side paddings across the columns; for
		// example, 600 pixels over four columns gives 150 each, and any remainder is left unused.
		mStepWidth = (LayoutConstants.SCREEN_WIDTH - LayoutConstants.SIDE_PADDING * 2) / mColumnNum;

		// reached steps
		for (int i = 0; i < indicatorStage; i++) {
			LinearLayout.LayoutParams stepparams = new LinearLayout.LayoutParams(mStepWidth, LayoutConstants.STEP_HEIGHT);
			ImageView divider = new ImageView(context);
			divider.setBackgroundDrawable(appstateinfo.drawables.getDrawable(1038));

			mStepLayout.addView(divider, stepparams);
		}

		// remaining steps
		for (int i = 0; i < mColumnNum - indicatorStage; i++) {
			LinearLayout.LayoutParams stepparams01 = new LinearLayout.LayoutParams(mStepWidth, LayoutConstants.STEP_HEIGHT);

			ImageView divider01 = new ImageView(context);
			divider01.setBackgroundDrawable(appstateinfo.drawables.getDrawable(1039));

			mStepLayout.addView(divider01, stepparams01);
		}
	}

	/**
	 * Refresh step indicator UI.
	 */
	public final void refreshStepIndicator(int contentviewID) {
		// The old segments must be removed first, or the rebuild would append a second set of
		// segments to the row.
		this.mStepLayout.removeAllViews();
		this.buildStepIndicator(contentviewID);
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.refreshStepIndicator(mPanelID);
	}
}
