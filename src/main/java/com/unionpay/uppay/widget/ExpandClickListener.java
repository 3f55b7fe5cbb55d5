package com.unionpay.uppay.widget;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

final class ExpandClickListener implements View.OnClickListener {

     final ItemListLayout2 owner;
    final RelativeLayout layout;
    final Activity activirty;
    ExpandClickListener(ItemListLayout2 owner1, RelativeLayout layout1, Activity activirty1) {
        this.owner = owner1;
        this.layout = layout1;
        this.activirty = activirty1;
    }

    public final void onClick(View view) {
        this.layout.removeAllViews();
        this.owner.itemsGroup = this.owner.buildItemColumns(this.owner.items.length, this.activirty);
        this.layout.addView(this.owner.itemsGroup);
    }

}
