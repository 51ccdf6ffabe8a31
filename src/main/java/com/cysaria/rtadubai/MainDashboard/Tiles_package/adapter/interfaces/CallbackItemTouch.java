package com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces;

/**
 * Callback from a drag helper to the adapter while tiles are reordered.
 */
public interface CallbackItemTouch {
    // tell adapter that position is moved from x => y
    void itemTouchOnMove(int x, int y);
    /**
     * Called once the dragged item is released, after any itemTouchOnMove calls.
     */
    void itemIsDropped();
}
