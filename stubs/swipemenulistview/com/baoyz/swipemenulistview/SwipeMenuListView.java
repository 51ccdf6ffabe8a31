// SwipeMenuListView (baoyz, not served): a ListView whose rows open a menu of buttons when swiped to the left.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A swipe to the left over a row shows that row's menu (made by the SwipeMenuCreator) at the row's right edge;
 * a tap on a button tells the OnMenuItemClickListener the row's position and the button's index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private float downX, downY;
    private int downPosition = INVALID_POSITION;
    private final int touchSlop;
    private PopupWindow open;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // The menu opens only when the finger lifts after a leftward swipe, whereas the
                // library slides the row along with the finger as it is dragged.
                if (downPosition != INVALID_POSITION && -dx > touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    openMenu(downPosition);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void openMenu(final int position) {
        if (menuCreator == null) return;
        // The menu is a popup laid over the row's right edge and not part of the row, so the row's
        // own content never moves.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) return;
        if (open != null) open.dismiss();
        final SwipeMenu menu = new SwipeMenu(getContext());
        menuCreator.create(menu);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.title);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            button.setTextColor(item.titleColor);
            if (item.background != null) button.setBackground(item.background);
            if (item.icon != 0) {
                android.graphics.drawable.Drawable icon = getContext().getResources().getDrawable(item.icon);
                icon.setBounds(0, 0, item.iconWidth > 0 ? item.iconWidth : icon.getIntrinsicWidth(), item.iconHeight > 0 ? item.iconHeight : icon.getIntrinsicHeight());
                button.setCompoundDrawables(null, icon, null, null);
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is closed before the listener runs and the listener's return value
                    // is ignored, whereas in the library a true return keeps the menu open and
                    // false closes it.
                    if (open != null) open.dismiss();
                    if (onMenuItemClickListener != null) onMenuItemClickListener.onMenuItemClick(position, menu, index);
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(item.width > 0 ? item.width : ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight()));
        }
        open = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        open.setOutsideTouchable(true);
        bar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        open.showAsDropDown(row, row.getWidth() - bar.getMeasuredWidth(), -row.getHeight());
    }
}
