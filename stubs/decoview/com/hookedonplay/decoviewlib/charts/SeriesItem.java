// DecoView (hookedonplay DecoView, not served): one ring of a DecoView chart.
package com.hookedonplay.decoviewlib.charts;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/** A ring from minValue to maxValue whose filled part ends at the current position; its listeners hear each move. */
public class SeriesItem {

    public interface SeriesItemListener {
        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        void onSeriesItemDisplayProgress(float percentComplete);
    }

    private int color;
    private final float minValue;
    private final float maxValue;
    private float position;
    private final float lineWidth;
    private final boolean initialVisibility;
    private final boolean showPointWhenEmpty;
    private final boolean capRounded;
    /**
     * This is stored only to be returned by getInterpolator, so no move is eased with it, unlike
     * the library, which uses it to shape the animation.
     */
    private final Interpolator interpolator;
    private final List<SeriesItemListener> listeners = new ArrayList<>();

    private SeriesItem(Builder b) {
        color = b.color;
        minValue = b.minValue;
        maxValue = b.maxValue;
        position = b.initialValue;
        lineWidth = b.lineWidth;
        initialVisibility = b.initialVisibility;
        showPointWhenEmpty = b.showPointWhenEmpty;
        capRounded = b.capRounded;
        interpolator = b.interpolator;
    }

    public void addArcSeriesItemListener(SeriesItemListener listener) {
        listeners.add(listener);
    }

    /** Sets the position (kept within the range) and tells the listeners that the move and its display are complete. */
    public void moveTo(float newPosition) {
        position = Math.max(minValue, Math.min(maxValue, newPosition));
        // Each listener hears once, with 1 and the final position, as soon as the event runs. The
        // library animates the move and reports progress along the way.
        for (SeriesItemListener l : new ArrayList<>(listeners)) {
            l.onSeriesItemAnimationProgress(1f, position);
            l.onSeriesItemDisplayProgress(1f);
        }
    }

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getMinValue() { return minValue; }
    public float getMaxValue() { return maxValue; }
    public float getPosition() { return position; }
    public float getLineWidth() { return lineWidth; }
    public boolean getInitialVisibility() { return initialVisibility; }
    public boolean getShowPointWhenEmpty() { return showPointWhenEmpty; }
    public boolean getCapRounded() { return capRounded; }
    public Interpolator getInterpolator() { return interpolator; }

    public static class Builder {
        private int color;
        private float minValue = 0;
        private float maxValue = 100;
        private float initialValue = 0;
        private float lineWidth = 30;
        private boolean initialVisibility = true;
        private boolean showPointWhenEmpty = true;
        private boolean capRounded = true;
        private Interpolator interpolator;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            this.initialVisibility = visible;
            return this;
        }

        public Builder setShowPointWhenEmpty(boolean show) {
            this.showPointWhenEmpty = show;
            return this;
        }

        public Builder setCapRounded(boolean rounded) {
            this.capRounded = rounded;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
