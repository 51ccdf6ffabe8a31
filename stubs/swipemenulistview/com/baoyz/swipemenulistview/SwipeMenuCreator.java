// SwipeMenuListView (baoyz, not served): a ListView whose rows open a menu of buttons when swiped to the left.
package com.baoyz.swipemenulistview;

/** Fills the menu of a row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
