/*
 * An AutoCompleteTextView that filters on any input, including empty text, and runs filtering
 * again on the current text each time its window gains focus while an adapter is set.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class ImmediateAutoCompleteText extends AutoCompleteTextView {

    public ImmediateAutoCompleteText(final Context context) {
        super(context);
    }

    public ImmediateAutoCompleteText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ImmediateAutoCompleteText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Always returning true removes the minimum-length threshold, so suggestions can appear before
     * anything is typed.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Filters the current text with key code 0 so the suggestion list is rebuilt when the
        // window regains focus.
        if(hasWindowFocus && getAdapter() != null) performFiltering(getText(), 0);
    }
}
