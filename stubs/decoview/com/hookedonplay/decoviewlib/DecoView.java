// DecoView (hookedonplay DecoView, not served): arc chart view; series are drawn as plain arcs, events take effect after their delay, on the main looper (no animation).
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds series (each a ring from its minimum to its maximum value, filled up to its current position) and
 * runs events on them, each after its delay: EVENT_SHOW makes the view visible (or hidden), a move event sets the position of the
 * series at its index (or of every series) and tells that series' listeners.
 */
public class DecoView extends View {

    private final List<SeriesItem> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DecoView(Context context) {
        super(context);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds a series and returns its index for events. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        if (!item.getInitialVisibility()) {
            setVisibility(INVISIBLE);
        }
        invalidate();
        return series.size() - 1;
    }

    public void addEvent(final DecoEvent event) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                DecoView.this.run(event);
            }
        }, event.getDelay());
    }

    private void run(DecoEvent event) {
        if (event.getEventType() == DecoEvent.EventType.EVENT_SHOW) {
            setVisibility(event.getShow() ? VISIBLE : INVISIBLE);
        } else if (event.getEventType() == DecoEvent.EventType.EVENT_MOVE) {
            for (int i = 0; i < series.size(); i++) {
                if (event.getIndex() < 0 || event.getIndex() == i) {
                    series.get(i).moveTo(event.getEndPosition());
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        for (SeriesItem item : series) {
            float half = item.getLineWidth() / 2f;
            bounds.set(half, half, size - half, size - half);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(item.getLineWidth());
            paint.setStrokeCap(item.getCapRounded() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            paint.setColor(item.getColor());
            float range = item.getMaxValue() - item.getMinValue();
            float sweep = range == 0 ? 0 : 360f * (item.getPosition() - item.getMinValue()) / range;
            if (sweep > 0 || item.getShowPointWhenEmpty()) {
                canvas.drawArc(bounds, -90, sweep, false, paint);
            }
        }
    }
}
