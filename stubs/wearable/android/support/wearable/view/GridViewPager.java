// Stand-in for the unserved Wear support library (com.google.android.support:wearable): a pager that shows one page of a GridPagerAdapter at a time and moves between them by swipes.
package android.support.wearable.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Shows the page at (row, column): a horizontal swipe changes the column, a vertical one the row. */
public class GridViewPager extends FrameLayout {

    /** Told when the page shown changes (DotsPageIndicator listens). */
    public interface OnPageChangeListener {
        void onPageSelected(int row, int column);
    }

    private GridPagerAdapter adapter;
    private int row, column;
    private Object current;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate(row, column);
        }
    };
    private final GestureDetector gestures;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    setCurrentItem(row, column + (velocityX < 0 ? 1 : -1));
                } else {
                    int next = row + (velocityY < 0 ? 1 : -1);
                    if (adapter != null && next >= 0 && next < adapter.getRowCount()) {
                        setCurrentItem(next, adapter.getCurrentColumnForRow(next, column));
                    }
                }
                return true;
            }
        });
    }

    public void setAdapter(GridPagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            if (current != null) {
                adapter.destroyItem(this, row, column, current);
                current = null;
            }
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate(0, 0);
    }

    public GridPagerAdapter getAdapter() {
        return adapter;
    }

    /** The page shown: x is the column, y the row. */
    public Point getCurrentItem() {
        return new Point(column, row);
    }

    /** Shows the page at (row, col) when the adapter has it. */
    public void setCurrentItem(int row, int col) {
        if (adapter == null || row < 0 || row >= adapter.getRowCount() || col < 0 || col >= adapter.getColumnCount(row)) {
            return;
        }
        populate(row, col);
    }

    void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void populate(int newRow, int newColumn) {
        if (current != null) {
            adapter.destroyItem(this, row, column, current);
            current = null;
        }
        row = newRow;
        column = newColumn;
        if (adapter != null && adapter.getRowCount() > 0) {
            row = Math.min(row, adapter.getRowCount() - 1);
            int columns = adapter.getColumnCount(row);
            if (columns > 0) {
                column = Math.min(column, columns - 1);
                current = adapter.instantiateItem(this, row, column);
            }
        }
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(row, column);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestures.onTouchEvent(ev) && ev.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
