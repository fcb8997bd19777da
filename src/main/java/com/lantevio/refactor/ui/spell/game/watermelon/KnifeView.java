/*
 * Draws a white, partly transparent blade trail that follows a one-finger drag, and reports the
 * touch to a listener. Each move event adds a touch sample to sample_vertex. Each redraw rebuilds
 * the left and right edge points from consecutive samples through calcVertex. It then fills a path
 * that runs from the first sample along the left edge to the last sample and back along the right
 * edge. Down and up events clear all three lists and call KnifeDown, and the blade width is set
 * from the screen width when the view is built.
 */
package com.lantevio.refactor.ui.spell.game.watermelon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class KnifeView extends View {

    private Paint paint;
    private static long last_time; // time stamp
    private static final int MIN_TIME_INTERVAL = 10;
    private OnKnifeXYListener onKnifeXYListener;
    private static final int alpha = 220;
    static final int MAX_POINTS_NUM = 10; // max used points
    static final float CENTER_RATIO = 0.5f;         // control point percentage
    static final float SHAPE_RATIO = 0.02f;       // max blade width as a share of the screen width

    List<Vertex> left_vertex = new ArrayList<Vertex>(MAX_POINTS_NUM);
    List<Vertex> right_vertex = new ArrayList<Vertex>(MAX_POINTS_NUM);
    /**
     * Raw touch samples, oldest first; the two edge lists are rebuilt from them on every draw and
     * hold one fewer entry than the samples.
     */
    List<Vertex> sample_vertex = new ArrayList<Vertex>(MAX_POINTS_NUM);

    // blade width
    float shape_width = 10;

    public KnifeView(Context context) {
        this(context, null);

    }

    public KnifeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnifeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // Replaces the default of 10 with a width tied to the screen, for example 1080 px wide
        // gives 21.6 px, applied on each side of the centre line.
        shape_width = dm.widthPixels * SHAPE_RATIO;
    }

    // calculate blade vertices
    private void calcVertex() {
        // For each pair of consecutive samples, takes the midpoint (CENTER_RATIO 0.5) and pushes
        // it out perpendicular to the segment by width, once to each side.
        int len = sample_vertex.size();
        left_vertex.clear();
        right_vertex.clear();
        // width grows with the index
        // start from index=1 so that the initial shape width != 0
        for (int i = 1; i < len; i++) {
            Vertex current = sample_vertex.get(i);
            Vertex last = sample_vertex.get(i - 1);
            // control point
            Vertex center = new Vertex();
            center.x = current.x - (current.x - last.x) * CENTER_RATIO;
            center.y = current.y - (current.y - last.y) * CENTER_RATIO;

            float k = (current.x - last.x);
            // A vertical move makes k zero, so the float division gives an infinite slope and atan
            // returns plus or minus pi/2.
            double angle = Math.atan((current.y - last.y)/k);

            Vertex vertex_left = new Vertex();
            Vertex vertex_right = new Vertex();
            // Width tapers from the tail: with 11 samples, i=1 gives 1/11 of shape_width, i=9 is
            // forced to the full width, and i=10 gives 10/11.
            float width = shape_width * i / len;
            if (i == len - 2)
                width = shape_width;

            // atan only returns angles between -pi/2 and pi/2, so it loses the direction of
            // travel; swapping the sides for leftward moves keeps the left edge on the same side
            // of the stroke.
            if (current.x > last.x) {
                vertex_left.x = (float) (center.x + Math.sin(angle) * width);
                vertex_left.y = (float) (center.y - Math.cos(angle) * width);
                vertex_right.x = (float) (center.x - Math.sin(angle) * width);
                vertex_right.y = (float) (center.y + Math.cos(angle) * width);
            } else {
                vertex_right.x = (float) (center.x + Math.sin(angle) * width);
                vertex_right.y = (float) (center.y - Math.cos(angle) * width);
                vertex_left.x = (float) (center.x - Math.sin(angle) * width);
                vertex_left.y = (float) (center.y + Math.cos(angle) * width);
            }
            left_vertex.add(vertex_left);
            right_vertex.add(vertex_right);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        // record at least two points
        if (sample_vertex.size() > 1) {
            calcVertex();
            Vertex first = sample_vertex.get(0);
            Vertex last = sample_vertex.get(sample_vertex.size() - 1);
            // start from left
            path.moveTo(first.x, first.y);
            for (int i = 0; i < left_vertex.size(); i++) {
                Vertex vertex = left_vertex.get(i);
                path.lineTo(vertex.x, vertex.y);
            }
            path.lineTo(last.x, last.y);
            // start from right
            for (int i = right_vertex.size() - 1; i > 0; i--) {
                Vertex vertex = right_vertex.get(i);
                path.lineTo(vertex.x, vertex.y);
            }
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("noodles", "TouchEvent----");
        // Events with more than one pointer change nothing and cause no redraw, though they are
        // still consumed.
        if (event.getPointerCount() == 1) {
            int action = event.getAction();
            if (action ==MotionEvent.ACTION_DOWN) {
                left_vertex.clear();
                right_vertex.clear();
                sample_vertex.clear();
                if (onKnifeXYListener != null)
                    onKnifeXYListener.KnifeDown();
            }
            else if (MotionEvent.ACTION_MOVE == action) {
                last_time = event.getEventTime();

                // use limited points
                if (sample_vertex.size() > MAX_POINTS_NUM)
                    sample_vertex.remove(0);

                float x = event.getX();
                float y = event.getY();

                Vertex vertex = new Vertex(x, y);
                sample_vertex.add(vertex);
                if (onKnifeXYListener != null)
                    onKnifeXYListener.onKnifeXY(x, y);
            }
            else if( MotionEvent.ACTION_UP == action)
            {
                left_vertex.clear();
                right_vertex.clear();
                sample_vertex.clear();
                if (onKnifeXYListener != null)
                    onKnifeXYListener.KnifeDown();
            }
            // Triggers onDraw, which recomputes the edges from the updated samples.
            invalidate();
        }
        // Consuming every event, including the down, is what keeps the move and up events for the
        // gesture coming to this view.
        return true;
    }

    public void setOnKnifeXYListener(
            OnKnifeXYListener onKnifeXYListener) {
        this.onKnifeXYListener = onKnifeXYListener;
    }

    static class Vertex {
        public float x;
        public float y;

        public Vertex() {
        }

        public Vertex(float x, float y) {
            this.x = x;
            this.y = y;
        }

    }

    interface OnKnifeXYListener {
        void onKnifeXY(float x, float y);
        void KnifeDown();
        void onKnifeUp();
    }
}
