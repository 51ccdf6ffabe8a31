// Stand-in for the unserved Wear support library (com.google.android.support:wearable): a row of dots, one for each column of a GridViewPager's current row, the current one filled.
package android.support.wearable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Dots for the columns of the pager's current row; the shown column's dot is drawn solid white, the others grey. */
public class DotsPageIndicator extends View implements GridViewPager.OnPageChangeListener {
    private static final float DOT_RADIUS_DP = 2.5f;
    private static final float DOT_SPACING_DP = 8f;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GridViewPager pager;
    private int dotCount;
    private int selected;

    public DotsPageIndicator(Context context) {
        super(context);
    }

    public DotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPager(GridViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        android.graphics.Point item = pager.getCurrentItem();
        onPageSelected(item.y, item.x);
    }

    @Override
    public void onPageSelected(int row, int column) {
        GridPagerAdapter adapter = pager.getAdapter();
        dotCount = adapter == null || adapter.getRowCount() == 0 ? 0 : adapter.getColumnCount(row);
        selected = column;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (dotCount * DOT_SPACING_DP * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * DOT_SPACING_DP * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float spacing = DOT_SPACING_DP * density;
        float start = (getWidth() - dotCount * spacing) / 2 + spacing / 2;
        for (int i = 0; i < dotCount; i++) {
            dotPaint.setColor(i == selected ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * spacing, getHeight() / 2f, DOT_RADIUS_DP * density, dotPaint);
        }
    }
}
