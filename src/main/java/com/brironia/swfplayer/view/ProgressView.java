/*
 * Thin page-load progress bar on a 0–10000 scale, where each percent is 100 units.
 * setTargetProgress sets the target and makes sure two messages are pending on the main looper.
 * MOVE adds 80 units every 25 ms until the displayed value reaches the target. TICK adds a
 * width-scaled step every 60 ms until 9000, so the bar keeps moving between real updates. onDraw
 * draws a filled bar with a rounded head, a gradient over the last quarter of the width, an
 * outline and a fading highlight sweep. It invalidates on every drawn frame, so it redraws
 * continuously while visible.
 */
package com.brironia.swfplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.brironia.swfplayer.R;
import com.brironia.swfplayer.utils.DensityUtils;
import com.brironia.swfplayer.utils.ThemeManager;

public final class ProgressView extends View {

    private Paint outlinePaint;
    private Paint fillPaint;
    private Path progressPath;
    private RectF arcRect;

    private int startColor;
    private int gradientEndColor;
    private int outlineColor;
    private int arcWidth;
    private int tailWidth;

    private int displayedProgress = 0;
    private int targetProgress = 0;
    /**
     * Set in onSizeChanged. Until the first size change it is 0, so TICK messages add nothing.
     */
    private int progressStep = 0;
    /**
     * onMeasure reports this value as the height, whatever the measure spec asks.
     */
    private int viewHeight = DensityUtils.getFourDp();

    private Drawable highlightDrawable;
    private DecelerateInterpolator decelerateInterpolator;
    private Interpolator highlightInterpolator;

    private Handler animationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_MOVE_TO_TARGET_PROGRESS:
                    if (displayedProgress < targetProgress) {
                        // Each move pushes TICK back by 100 ms, so the fake creep pauses while
                        // real progress animates. The value can overshoot: from 0 toward 3000 it
                        // takes 38 steps and ends at 3040.
                        displayedProgress += 80;
                        removeMessages(MSG_TICK_NEXT_PROGRESS);
                        sendEmptyMessageDelayed(MSG_TICK_NEXT_PROGRESS, 100);
                        sendEmptyMessageDelayed(MSG_MOVE_TO_TARGET_PROGRESS, 25);
                        invalidate();
                    }

                    break;
                case MSG_TICK_NEXT_PROGRESS:
                    // TICK is not re-sent here, so the creep stops at 9000 until setTargetProgress
                    // queues it again.
                    if (displayedProgress >= 9000) {
                        break;
                    } else {
                        // Up to 3000 each step is 8 × progressStep, up to 6000 it is 4 ×, up to
                        // 7000 it is 2 ×, and above that it is 1 ×, so the creep slows as the bar
                        // fills.
                        int step = progressStep;
                        step *= 8;
                        if (displayedProgress > 7000) {
                            step = progressStep;
                        } else if (displayedProgress > 6000) {
                            step = progressStep * 2;
                        } else if (displayedProgress > 3000) {
                            step = progressStep * 4;
                        }

                        sendEmptyMessageDelayed(MSG_TICK_NEXT_PROGRESS, 60);

                        displayedProgress += step;
                        invalidate();
                    }
            }
        }
    };

    private static final int MSG_MOVE_TO_TARGET_PROGRESS = 1000;
    private static final int MSG_TICK_NEXT_PROGRESS = 1001;

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // fake progress increment, scaled by the width in dp
        final int widthDp = w < 0 ? -(int) ((-w - 0.5f) / DensityUtils.density)
                : (int) ((w - 0.5f) / DensityUtils.density);
        if (widthDp == 0) {
            progressStep = 12;
        } else {
            progressStep = 10000 / widthDp / 3;
        }

        // For example, 1080 px gives a head of 270 px and a tail of 90 px.
        arcWidth = w / 4;
        tailWidth = arcWidth / 3;
    }

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ThemeManager themeManager = ThemeManager.getInstance();
        startColor = themeManager.getColor(R.color.dolphin_green_color);
        gradientEndColor = themeManager.getColor(R.color.progress_gradient_bg_end_color);

        outlinePaint = new Paint();
        outlinePaint.setColor(this.startColor);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(1.0f);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        progressPath = new Path();
        arcRect = new RectF();

        Drawable highlight = getResources().getDrawable(R.drawable.progress_bar_highlight);
        highlight.setBounds(0, 0, highlight.getIntrinsicWidth(), highlight.getIntrinsicHeight());
        highlightDrawable = highlight;

        decelerateInterpolator = new DecelerateInterpolator(1.0f);
        highlightInterpolator = new HighlightInterpolator();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    protected void setHeight(int height) {
        viewHeight = height;
    }

    /**
     * progress is a percentage and is scaled by 100. A lower target resets the displayed value at
     * once, so going from 80 to 10 jumps to 1000, while a higher target animates. The hasMessages
     * checks keep only one message of each kind queued.
     */
    public final void setTargetProgress(final int progress) {
        int extendedProgress = progress * 100;
        if (targetProgress != extendedProgress) {
            if (extendedProgress < targetProgress) {
                displayedProgress = extendedProgress;
            }
            targetProgress = extendedProgress;
        }

        if (!animationHandler.hasMessages(MSG_MOVE_TO_TARGET_PROGRESS)) {
            animationHandler.sendEmptyMessage(MSG_MOVE_TO_TARGET_PROGRESS);
        }
        if (!animationHandler.hasMessages(MSG_TICK_NEXT_PROGRESS)) {
            animationHandler.sendEmptyMessageDelayed(MSG_TICK_NEXT_PROGRESS, 100);
        }
    }

    public int getMax() {
        return 10000;
    }

    /**
     * Returns the target, not the value currently being drawn.
     */
    public int getProgress() {
        return targetProgress;
    }

    /**
     * outlineColor is set only here.
     */
    public final void applyTheme() {
        ThemeManager themeManager = ThemeManager.getInstance();
        startColor = themeManager.getColor(R.color.dolphin_green_color);
        gradientEndColor = themeManager.getColor(R.color.progress_gradient_bg_end_color);

        outlineColor = startColor;

        Drawable highlight = themeManager.getDrawable(R.drawable.progress_bar_highlight);
        highlight.setBounds(0, 0, highlight.getIntrinsicWidth(), highlight.getIntrinsicHeight());
        highlightDrawable = highlight;
    }

    /**
     * The value -1 means the highlight sweep has not started.
     */
    private long highlightStartTime = -1;

    @Override
    protected final void onDraw(Canvas canvas) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        // Nothing is drawn at 0, but the view keeps scheduling frames.
        if (displayedProgress == 0) {
            invalidate();
            return;
        }

        // For example, 1080 px at 4500 units draws 486 px.
        final int width = getWidth() * displayedProgress / 10000;
        final int height = getHeight();
        canvas.drawColor(Color.TRANSPARENT);

        final Path path = progressPath;
        // halfHeight holds the full height, so arcRect is a height-wide box ending at endX, and
        // the head is a half circle of radius height/2.
        final float halfHeight = height;
        final RectF arcRect = this.arcRect;
        final int arcWidth = this.arcWidth;
        final int tailWidth = this.tailWidth;
        // When the bar is shorter than arcWidth, startX goes negative, so the head keeps its full
        // shape. For example, a width of 200 with arcWidth 270 starts at -70.
        final int startX = (width - arcWidth) > 0 ? 0 : (width - arcWidth);
        final float endX = width;
        final float arcStartX = endX - halfHeight / 2;

        arcRect.set(endX - halfHeight, 0.5f, endX, halfHeight - 0.5f);
        path.reset();
        path.moveTo(startX, 1);
        path.lineTo(endX - tailWidth, 1);
        path.lineTo(arcStartX, 0.5f);
        path.addArc(arcRect, -90.0f, 180.0f);
        path.lineTo(endX - tailWidth, halfHeight - 1);
        path.lineTo(startX, halfHeight - 1);
        path.lineTo(startX, 1);

        // The gradient covers only the last arcWidth pixels. The solid rect below fills the part
        // to the left of it, and only when that part exists.
        int gradientStart = width - this.arcWidth;
        fillPaint.setShader(new LinearGradient(gradientStart, 0, endX, 0, new int[] {
                startColor, gradientEndColor
        }, null, Shader.TileMode.CLAMP));

        canvas.drawPath(path, fillPaint);

        if (gradientStart > 0) {
            outlinePaint.setColor(startColor);
            canvas.drawRect(0, 1.6f, gradientStart, halfHeight - 1.6f, outlinePaint);
        }

        outlinePaint.setColor(outlineColor);
        Paint.Style style = outlinePaint.getStyle();
        outlinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, outlinePaint);
        outlinePaint.setStyle(style);

        // Each sweep lasts 750 ms. After that the start is moved 200 ms into the future, so
        // elapsed is negative for that pause and those frames draw no highlight. This gives a
        // cycle of about 950 ms.
        final long currentDrawTime = getDrawingTime();
        if (highlightStartTime == -1) {
            highlightStartTime = currentDrawTime;
        }
        float elapsed = currentDrawTime - highlightStartTime;

        if (elapsed > 750) {
            highlightStartTime = currentDrawTime + 200;
            elapsed = 750;
        } else if (elapsed < 0.0f) {
            invalidate();
            return;
        }

        final int highlightEndX = arcWidth * 3 / 4;
        final int highlightMaxDrawX = highlightEndX - highlightDrawable.getIntrinsicWidth()
                * 4 / 5;

        Drawable highlight = highlightDrawable;
        float highlightTranslateX = decelerateInterpolator
                .getInterpolation(elapsed / 750) * highlightMaxDrawX;
        // The alpha peaks at 255 at 375 ms and is 0 at both ends of the sweep.
        int highlightAlpha = (int) (highlightInterpolator.getInterpolation(elapsed / 750) * 255);

        highlight.setAlpha(highlightAlpha);

        canvas.save();
        // The highlight starts a third of highlightEndX past the gradient start and moves right by
        // up to highlightMaxDrawX. It is centred vertically.
        canvas.translate(highlightTranslateX + gradientStart + (highlightEndX - 0) / 3,
                (getHeight() - highlight.getIntrinsicHeight()) / 2);
        highlight.draw(canvas);
        canvas.restore();

        invalidate();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measuredHeight = viewHeight;
        final int measuredWidth = View
                .resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
