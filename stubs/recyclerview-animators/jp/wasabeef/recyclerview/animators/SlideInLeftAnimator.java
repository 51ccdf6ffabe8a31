// SlideInLeftAnimator (jp.wasabeef recyclerview-animators, not served for support RecyclerView 23+): added items slide in
// from the left; removes, moves and changes run and finish as DefaultItemAnimator's.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Added items start one root-view width to the side and slide back to their place when pending
 * animations run; removed items fade as DefaultItemAnimator's, unlike the library, whose
 * SlideInLeftAnimator also slides removed items out to the left.
 */
public class SlideInLeftAnimator extends DefaultItemAnimator {

    private final float side;
    private final Interpolator interpolator;
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> adds = new ArrayList<>();

    public SlideInLeftAnimator() {
        this(-1f, new LinearInterpolator());
    }

    /** side: -1 enters from the left, 1 from the right. */
    SlideInLeftAnimator(float side, Interpolator interpolator) {
        this.side = side;
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        View view = holder.itemView;
        view.setTranslationX(side * view.getRootView().getWidth());
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        for (final RecyclerView.ViewHolder holder : pendingAdds) {
            final View view = holder.itemView;
            final ViewPropertyAnimator animation = view.animate();
            adds.add(holder);
            dispatchAddStarting(holder);
            animation.translationX(0).setDuration(getAddDuration()).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    view.setTranslationX(0);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animation.setListener(null);
                    adds.remove(holder);
                    dispatchAddFinished(holder);
                    if (!isRunning()) dispatchAnimationsFinished();
                }
            }).start();
        }
        pendingAdds.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        if (pendingAdds.remove(holder)) {
            holder.itemView.setTranslationX(0);
            dispatchAddFinished(holder);
        }
        // a running slide ends through its listener
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) endAnimation(holder);
        for (RecyclerView.ViewHolder holder : new ArrayList<>(adds)) holder.itemView.animate().cancel();
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !adds.isEmpty() || super.isRunning();
    }
}
