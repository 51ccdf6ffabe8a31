/*
 * Wraps the inflated layout in an inner box, while the view itself fills the whole target group
 * and catches touches outside the box. showPopoverFromRectInViewGroup works out the box's margins
 * from a screen rectangle, often one from getFrameForView, then attaches the view and places the
 * menu fragment; an outside touch calls dissmissPopover, which undoes both. The showing flag keeps
 * a second show or dismiss from repeating that work.
 */
package com.cysaria.rtadubai.projectUtils.PopOver_Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cysaria.rtadubai.MainDashboard.info_fra;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_profile_language_menu;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_setting_fra;
import com.cysaria.rtadubai.rightMenu.mainMenu.main_menu_fra;

/**
 * The tablet menus' pop-over: the given layout shown in a box of the given size under (or over) the
 * button that opened it, inside the screen's root layout, with the menu that its name calls for
 * ("info", "setting", "personal", "mainMenu": the side menu's pages) placed through the fragment
 * manager in the layout's popover_menu. A touch outside the box closes it. The delegate is told
 * before and after it shows and closes.
 */
public class PopoverView extends FrameLayout implements View.OnTouchListener {

    /**
     * These are bit flags tested with & in showPopoverFromRectInViewGroup; a value with none of
     * the Up, Down or Left bits places the box to the left of the rectangle.
     */
    public static final int PopoverArrowDirectionUp = 1;
    private static final int PopoverArrowDirectionDown = 2;
    private static final int PopoverArrowDirectionLeft = 4;

    public interface PopoverViewDelegate {
        void popoverViewWillShow(PopoverView view);

        void popoverViewDidShow(PopoverView view);

        void popoverViewWillDismiss(PopoverView view);

        void popoverViewDidDismiss(PopoverView view);
    }

    private final String name;
    private final FragmentManager fragmentManager;
    private final Activity activity;
    private final View contentView;
    private final FrameLayout box;
    /**
     * Defaults to WRAP_CONTENT, which is negative and so skips the clamping in
     * showPopoverFromRectInViewGroup until setContentSizeForViewInPopover gives a real size.
     */
    private Point contentSize = new Point(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private PopoverViewDelegate delegate;
    private boolean showing = false;

    public PopoverView(String name, FragmentManager fragmentManager, Activity activity, Context context, int layoutId) {
        super(activity != null ? activity : context);
        this.name = name;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.box = new FrameLayout(getContext());
        this.contentView = LayoutInflater.from(getContext()).inflate(layoutId, box, false);
        box.addView(contentView);
        // Being clickable, the box consumes touches inside it, so only touches outside the box
        // reach this view's onTouch and close the pop-over.
        box.setClickable(true);
        addView(box);
        setOnTouchListener(this);
        if (activity instanceof PopoverViewDelegate) {
            delegate = (PopoverViewDelegate) activity;
        }
    }

    /** The side menu's page that the name calls for, in its tablet form. */
    private Fragment menu() {
        // Any name other than the three listed, "mainMenu" included, gets the main menu page; a
        // fresh fragment is built on each show.
        switch (name) {
            case "info": return new info_fra(false);
            case "setting": return new Tablet_setting_fra();
            case "personal": return new Tablet_profile_language_menu();
            default: return new main_menu_fra(false);
        }
    }

    public void setContentSizeForViewInPopover(Point size) {
        contentSize = size;
    }

    public void setDelegate(PopoverViewDelegate delegate) {
        this.delegate = delegate;
    }

    /** Where the view stands on the screen. */
    public static Rect getFrameForView(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
    }

    /**
     * Shows the box in the group, next to the rectangle (screen coordinates): under it when the arrow
     * points up, over it when it points down, else beside it; kept inside the group.
     */
    public void showPopoverFromRectInViewGroup(ViewGroup group, Rect rect, int arrowDirection, boolean animated) {
        if (showing || group == null) {
            return;
        }
        if (delegate != null) {
            delegate.popoverViewWillShow(this);
        }
        int[] origin = new int[2];
        group.getLocationOnScreen(origin);
        // The rectangle is moved from screen coordinates into the group's own, since the box's
        // margins are measured from the group's top left.
        Rect local = new Rect(rect);
        local.offset(-origin[0], -origin[1]);
        int width = contentSize.x;
        int height = contentSize.y;
        int left;
        int top;
        // Down alone puts the box above the rectangle; Up, or Up together with Down, puts it
        // below; Left puts it to the right. Example: a rectangle at local (100,150)-(140,190), a
        // 300x400 box and arrow Up give left 120-150 = -30 and top 190.
        if ((arrowDirection & PopoverArrowDirectionDown) != 0 && (arrowDirection & PopoverArrowDirectionUp) == 0) {
            left = local.centerX() - width / 2;
            top = local.top - height;
        } else if ((arrowDirection & (PopoverArrowDirectionUp | PopoverArrowDirectionDown)) != 0) {
            left = local.centerX() - width / 2;
            top = local.bottom;
        } else if ((arrowDirection & PopoverArrowDirectionLeft) != 0) {
            left = local.right;
            top = local.centerY() - height / 2;
        } else {
            left = local.left - width;
            top = local.centerY() - height / 2;
        }
        // Continuing the example in an 800x500 group, left becomes max(0, min(-30, 500)) = 0 and
        // top becomes min(190, 100) = 100, so the box slides up over the rectangle rather than
        // running off the bottom.
        if (group.getWidth() > 0 && width > 0) {
            left = Math.max(0, Math.min(left, group.getWidth() - width));
        }
        if (group.getHeight() > 0 && height > 0) {
            top = Math.max(0, Math.min(top, group.getHeight() - height));
        }
        LayoutParams boxParams = new LayoutParams(width, height);
        boxParams.leftMargin = Math.max(0, left);
        boxParams.topMargin = Math.max(0, top);
        box.setLayoutParams(boxParams);
        // The view is attached before the fragment transaction so that popover_menu, which lives
        // in the inflated layout, is in the view hierarchy when the transaction runs.
        group.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        fragmentManager.beginTransaction().replace(R.id.popover_menu, menu()).commit();
        if (animated) {
            // Only the box fades in, over 200 ms; the outer view is attached at once.
            box.setAlpha(0f);
            box.animate().alpha(1f).setDuration(200).start();
        }
        if (delegate != null) {
            delegate.popoverViewDidShow(this);
        }
    }

    private void dissmissPopover(boolean animated) {
        if (!showing) {
            return;
        }
        if (delegate != null) {
            delegate.popoverViewWillDismiss(this);
        }
        showing = false;
        // The menu fragment is removed before the view leaves its parent, and only if one is in
        // popover_menu.
        Fragment menu = fragmentManager.findFragmentById(R.id.popover_menu);
        if (menu != null) {
            fragmentManager.beginTransaction().remove(menu).commit();
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (delegate != null) {
            delegate.popoverViewDidDismiss(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the start of a gesture closes the pop-over; returning true there consumes the
        // gesture, so nothing underneath reacts to it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dissmissPopover(true);
            return true;
        }
        return false;
    }
}
