// Stand-in for MultiWaveHeader (com.scwang.wave.MultiWaveHeader), which no Maven registry serves.
// A View that draws three moving sine waves filled with a start-to-close colour gradient, with the
// getter/setter pairs the app uses (Java, so Kotlin callers may write both setX(..) and x = ..).
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float colorAlpha = 0.45f;
    private float velocity = 1f;
    private float progress = 1f;
    private int gradientAngle = 45;
    private int waveHeight = 50;
    private int startColor = Color.parseColor("#1976D2");
    private int closeColor = Color.parseColor("#00BCD4");
    private boolean running;
    private long startTime = SystemClock.uptimeMillis();

    public MultiWaveHeader(Context context) {
        super(context);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getColorAlpha() {
        return colorAlpha;
    }

    /** Opacity of the waves, 0 to 1. */
    public void setColorAlpha(float colorAlpha) {
        this.colorAlpha = colorAlpha;
        invalidate();
    }

    public float getVelocity() {
        return velocity;
    }

    /** Speed factor of the wave motion; 1 moves a wave by its own width in ten seconds. */
    public void setVelocity(float velocity) {
        this.velocity = velocity;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** How much of the view's height the waves fill, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getGradientAngle() {
        return gradientAngle;
    }

    /** Direction of the colour gradient in degrees, 0 = left to right, 90 = top to bottom. */
    public void setGradientAngle(int gradientAngle) {
        this.gradientAngle = gradientAngle;
        updateShader();
    }

    public int getWaveHeight() {
        return waveHeight;
    }

    /** Height of the wave crests in dp. */
    public void setWaveHeight(int waveHeight) {
        this.waveHeight = waveHeight;
        invalidate();
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        updateShader();
    }

    public int getCloseColor() {
        return closeColor;
    }

    public void setCloseColor(int closeColor) {
        this.closeColor = closeColor;
        updateShader();
    }

    /** True while the view is on screen and its waves move. */
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            double angle = Math.toRadians(gradientAngle);
            float cx = w / 2f, cy = h / 2f;
            float dx = (float) (Math.cos(angle) * w / 2), dy = (float) (Math.sin(angle) * h / 2);
            paint.setShader(new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy,
                    startColor, closeColor, Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        float amplitude = waveHeight * getResources().getDisplayMetrics().density / 2f;
        float top = h * (1f - progress) + amplitude;
        float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
        paint.setAlpha(Math.round(255 * colorAlpha));
        for (int i = 0; i < 3; i++) {
            float length = w * (1f + 0.5f * i);
            float shift = (seconds * velocity / 10f * (i % 2 == 0 ? 1 : -1) + i / 3f) * length;
            float a = amplitude * (1f - 0.25f * i);
            path.reset();
            path.moveTo(0, h);
            for (int x = 0; ; x = Math.min(x + 8, w)) {
                double phase = 2 * Math.PI * (x + shift) / length;
                path.lineTo(x, top + (float) (a * Math.sin(phase)));
                if (x == w) break;
            }
            path.lineTo(w, h);
            path.close();
            canvas.drawPath(path, paint);
        }
        if (running && velocity != 0) postInvalidateOnAnimation();
    }
}
