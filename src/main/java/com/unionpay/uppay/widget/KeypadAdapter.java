/*
 * Supplies the twelve buttons of a three-column SecureKeypad grid, with the ten digits in an order
 * shuffled when the adapter is created. Positions 0 to 8 and position 10 show digits taken from
 * the shared SecureKeypad.digits list. Position 9 is the bottom-left key and position 11 the
 * bottom-right key. Each button's id carries its key code and every button shares the keypad's
 * click listener, so the listener reads the id to tell keys apart.
 */
package com.unionpay.uppay.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.util.ResourceLoader;
import com.unionpay.uppay.util.ScreenScale;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;

final class KeypadAdapter extends BaseAdapter {

    /**
     * Each key takes one third of the screen width left after padding on both sides; with a
     * 720-pixel screen and 30-pixel padding, (720 - 60) / 3 = 220.
     */
    private final int cellWidth = (Dimens.screenWidth - Dimens.padding * 2) / 3;
    /**
     * Maps a position to the button built for it, so each position is built once and then always
     * returned as it is.
     */
    private HashMap viewCache;
    final SecureKeypad keypad;

    public KeypadAdapter(SecureKeypad keypad) {
        super();
        this.keypad = keypad;
        // 每次打开键盘时随机打乱数字键的位置
        Collections.shuffle(SecureKeypad.digits, new SecureRandom());
        this.viewCache = new HashMap();
    }

    /**
     * Four rows of three keys.
     */
    public final int getCount() {
        return 12;
    }

    public final Object getItem(int position) {
        String item = "";
        if (position == 9) {
            item = "";
        } else if (position == 11) {
            item = "";
        } else if (position == 10) {
            // Position 10 takes the tenth digit, at index 9, because position 9 is the bottom-left
            // key; the digits at indexes 0 to 8 fill positions 0 to 8.
            int number = ((Integer) SecureKeypad.digits.get(position - 1))
                    .intValue();
            item = String.valueOf(number);
        } else {
            int number = ((Integer) SecureKeypad.digits.get(position))
                    .intValue();
            item = String.valueOf(number);
        }
        return item;
    }

    /**
     * Ids 10 and 20 mark the two bottom corner keys, while digit keys use their digit from 0 to 9,
     * so the three kinds never collide.
     */
    public final long getItemId(int position) {
        long itemId = 0;
        if (position == 9) {
            itemId = 10;
        } else if (position == 11) {
            itemId = 20;
        } else if (position == 10) {
            int number = ((Integer) SecureKeypad.digits.get(position - 1))
                    .intValue();
            itemId = number;
        } else {
            int number = ((Integer) SecureKeypad.digits.get(position))
                    .intValue();
            itemId = number;
        }
        return itemId;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A cached button is returned at once and convertView is ignored, so a key's label and
        // styling stay as they were at its first build.
        View btnGrid = (View) this.viewCache.get(position);
        if (btnGrid == null) {
            if (convertView == null) {
                Button button = new Button(this.keypad.context);
                button.setTextSize(ScreenScale.scaleText(30));
                button.setPadding(ScreenScale.scaleX(2), ScreenScale.scaleY(2), ScreenScale.scaleX(2), ScreenScale.scaleY(2));
                button.setGravity(Gravity.CENTER);
                button.setLayoutParams(new AbsListView.LayoutParams(cellWidth,
                        Dimens.keyHeight));
                convertView = button;
            }

            Button button = (Button) convertView;
            button.setText((String) getItem(position));
            long itemId = getItemId(position);

            if (itemId == 10) {
                // 左下角按键
                button.setBackgroundDrawable(ResourceLoader.getDrawable(this.keypad.context,
                        ResourceLoader.bottomLeftKeyImage));
                button.setTextColor(Color.WHITE);

            } else if (itemId == 20) {
                // 右下角按键
                button.setBackgroundDrawable(ResourceLoader.getDrawable(this.keypad.context,
                        ResourceLoader.bottomRightKeyImage));
                button.setTextColor(Color.WHITE);

            } else {
                // 数字键盘
                button.setBackgroundDrawable(ResourceLoader.getDrawable(this.keypad.context,
                        ResourceLoader.digitKeyImage));
                button.setTextColor(ResourceLoader.getColor( // 设置键盘数字按钮的颜色
                        ResourceLoader.digitKeyTextColor));

            }

            // The shared listener tells keys apart by this id: a digit value, 10 or 20.
            button.setId((int) itemId);
            button.setOnClickListener(this.keypad.clickListener);
            this.viewCache.put(position, button);
            return convertView;
        } else {
            return btnGrid;
        }
    }
}
