// OvershootInRightAnimator (jp.wasabeef recyclerview-animators, not served for support RecyclerView 23+): added items slide
// in from the right, overshooting their place before they settle; removes, moves and changes as DefaultItemAnimator's.
package jp.wasabeef.recyclerview.animators;

import android.view.animation.OvershootInterpolator;

public class OvershootInRightAnimator extends SlideInLeftAnimator {

    public OvershootInRightAnimator() {
        super(1f, new OvershootInterpolator());
    }
}
