// Stand-in for the unserved Wear support library (com.google.android.support:wearable): the adapter that gives a GridViewPager its pages, by row and column.
package android.support.wearable.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/** Pages in rows; each row has its own number of columns. */
public abstract class GridPagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);

    /** Makes the page at (row, col), adds it to the container and returns the object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int row, int col);

    public abstract void destroyItem(ViewGroup container, int row, int col, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** The column shown when the pager moves to this row; by default the row's first column. */
    public int getCurrentColumnForRow(int row, int currentColumn) {
        return 0;
    }

    /** Tells the pagers that show this adapter to make their pages again. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
