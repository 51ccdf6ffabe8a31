/*
 * Moves a footer with the page's scroll. Each scroll delta is added to a running translation kept
 * between calls, clamped to 0..minFooterTranslation, and applied as the footer's translationY.
 * Only FOOTER and BOTH view types move it.
 */
package com.cysaria.rtadubai.projectUtils.footerUtils;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.etiennelawlor.quickreturn.library.enums.QuickReturnViewType;

/**
 * The app's quick-return footer: scrolling the page down slides the footer away by as much as it scrolled, up
 * to minFooterTranslation; scrolling up brings it back. Nothing moves once the activity that owns the footer is
 * finishing.
 */
public class QuickReturnScrollViewOnScrollChangedListener_update implements InteractiveScrollView.OnScrollChangedListener {

    private final QuickReturnViewType viewType;
    private final View footer;
    private final int minFooterTranslation;
    private Activity currentActivity;
    /**
     * 0 means the footer is fully shown; minFooterTranslation means it is fully slid away.
     */
    private int footerTranslation;

    private QuickReturnScrollViewOnScrollChangedListener_update(Builder builder) {
        viewType = builder.viewType;
        footer = builder.footer;
        minFooterTranslation = builder.minFooterTranslation;
    }

    public void setCurrent_Activity(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        // With no activity set, the footer moves on every scroll.
        if (footer == null || (currentActivity != null && currentActivity.isFinishing())) return;
        if (viewType != QuickReturnViewType.FOOTER && viewType != QuickReturnViewType.BOTH) return;
        // Example with minFooterTranslation 200 and a current value of 150: scrolling down 80
        // gives min(200, 230) = 200; then scrolling up 250 gives max(0, -50) = 0.
        footerTranslation = Math.max(0, Math.min(minFooterTranslation, footerTranslation + (t - oldt)));
        footer.setTranslationY(footerTranslation);
    }

    public static class Builder {
        private final QuickReturnViewType viewType;
        private View footer;
        private int minFooterTranslation;

        public Builder(QuickReturnViewType viewType, boolean animated) {
            this.viewType = viewType;
        }

        public Builder footer(View footer) {
            this.footer = footer;
            return this;
        }

        /**
         * If this is never called the limit stays 0, and the footer never moves.
         */
        public Builder minFooterTranslation(int translation) {
            this.minFooterTranslation = translation;
            return this;
        }

        public QuickReturnScrollViewOnScrollChangedListener_update build() {
            return new QuickReturnScrollViewOnScrollChangedListener_update(this);
        }
    }
}
