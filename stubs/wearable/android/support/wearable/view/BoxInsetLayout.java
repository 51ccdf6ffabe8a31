// Stand-in for the unserved Wear support library (com.google.android.support:wearable): a FrameLayout that keeps its children inside the square inscribed in a round screen.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** On a round screen the children are laid out in the box inscribed in the circle; on a square screen it is a plain FrameLayout. */
public class BoxInsetLayout extends FrameLayout {
    /** (1 - 1/sqrt(2)) / 2 of the width: the margin between the circle and its inscribed square. */
    private static final float ROUND_INSET = (float) ((1 - 1 / Math.sqrt(2)) / 2);

    public BoxInsetLayout(Context context) {
        super(context);
    }

    public BoxInsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoxInsetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isRound() {
        return getResources().getConfiguration().isScreenRound();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isRound()) {
            int inset = (int) (MeasureSpec.getSize(widthMeasureSpec) * ROUND_INSET);
            setPadding(inset, inset, inset, inset);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
