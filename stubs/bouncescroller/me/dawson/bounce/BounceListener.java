// Stand-in for BounceScroller (me.dawson.bounce, not served): the listener the tile pages implement.
package me.dawson.bounce;

public interface BounceListener {
    void onState(boolean header, BounceScroller.State state);

    void onOffset(boolean header, int offset);
}
