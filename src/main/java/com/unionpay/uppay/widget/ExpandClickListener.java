/*
 * Click handler for the expand button of an ItemListLayout2. It clears the item list container,
 * which removes both the short list and the button itself. It then rebuilds the columns for every
 * item and stores the new group back on the owner.
 */
package com.unionpay.uppay.widget;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

final class ExpandClickListener implements View.OnClickListener {

     final ItemListLayout2 owner;
    final RelativeLayout layout;
    final Activity activity;
    ExpandClickListener(ItemListLayout2 owner, RelativeLayout layout, Activity activity) {
        this.owner = owner;
        this.layout = layout;
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.layout.removeAllViews();
        this.owner.itemsGroup = this.owner.buildItemColumns(this.owner.items.length, this.activity);
        this.layout.addView(this.owner.itemsGroup);
    }

}
