/*
 * Stand-in for WaveLineView (jaygoo.widget.wlv), the recording screen's wave line, which no
 * registry serves: startAnim() starts the line moving, stopAnim() stops it, clearDraw() clears it
 * and release() releases it; setVolume and setSensibility set how high it swings.
 */
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * This is a plain View redrawn on the main thread as a single line, whereas jaygoo's WaveLineView
 * is built on a SurfaceView that renders several wave lines on its own thread.
 */
public class WaveLineView extends View {
    private static final long FRAME_MILLIS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private int sensibility = 5;
    private float phase;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                phase += 0.3f;
                invalidate();
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#FF8A65"));
    }

    /** Starts moving the line. */
    public void startAnim() {
        if (!running) {
            running = true;
            post(frame);
        }
    }

    /** Stops the line where it is. */
    public void stopAnim() {
        running = false;
        removeCallbacks(frame);
    }

    /** Clears the line back to flat. */
    public void clearDraw() {
        volume = 0;
        phase = 0;
        invalidate();
    }

    /** Stops the line and lets go of its frames for good. */
    public void release() {
        stopAnim();
        clearDraw();
    }

    /** The loudness, 0..100 and beyond; the swing grows with it. */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    /** How strongly the line answers the volume, 1..10. */
    public void setSensibility(int sensibility) {
        this.sensibility = sensibility;
    }

    /** The height of the swing in pixels: the volume scaled by the sensibility, at most half the view. */
    private float amplitude() {
        return Math.min(getHeight() / 2f, volume * sensibility / 10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        float amplitude = amplitude();
        path.reset();
        path.moveTo(0, mid);
        for (int x = 0; x <= getWidth(); x += 4) {
            path.lineTo(x, mid + amplitude * (float) Math.sin(x / 40.0 + phase));
        }
        canvas.drawPath(path, paint);
    }
}
