// SwipeMenuListView (baoyz, not served): a ListView whose rows open a menu of buttons when swiped to the left.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/** One button of a row's menu: its background, width, title (text, size in sp, colour, font name) and icon (drawable and size in px). */
public class SwipeMenuItem {
    final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize = 14;
    int titleColor = Color.WHITE;
    String font;
    int icon;
    int iconWidth;
    int iconHeight;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIcon_width(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setIcon_height(int iconHeight) {
        this.iconHeight = iconHeight;
    }
}
