/*
 * Draws a ring gauge: a light grey full circle as the track, with a primary-colour arc on top that
 * starts at twelve o'clock and sweeps clockwise through progress / max of a full turn.
 * setMaxAndProgress sets both values and redraws at once. setProgress animates from the current
 * progress to a new value over one second, slowing toward the end, and redraws on every frame
 * while leaving max as it was.
 */
package tai.mengzhu.circle.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.nnaita.micxgg.naln.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 热量进度环
 */
public class HeatQuantityProgress extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    //圆的厚度
    private int strokeWidth = 4;
    //进度最大
    private int max = 100;
    //当前进度
    private int progress = 0;

    public HeatQuantityProgress(Context context) {
        super(context);
        initPaints(context);
    }

    public HeatQuantityProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public HeatQuantityProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void drawProgress(Canvas canvas) {
        // Float division keeps fractions: max 100 and progress 25 give 3.6 * 25 = 90 degrees, a
        // quarter ring.
        float progressToAngle = 360f / max * progress;
        // Inset by the full stroke width so the thick, round-capped stroke stays inside the view
        // bounds.
        RectF oval = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        canvas.drawArc(oval, 270, progressToAngle, false, progressPaint);
    }

    private void initPaints(Context context) {
        // Turns the 4 dp default into pixels in place; both paints then use the pixel width.
        strokeWidth = QMUIDisplayHelper.dp2px(context, strokeWidth);

        backgroundPaint = new Paint();

        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.colorPrimary));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        // ofInt yields boxed Integers, so this cast unboxes.
        progress = (int) valueAnimator.getAnimatedValue();
        invalidate();
    }

    public void setMaxAndProgress(int max, int progress) {
        this.max = max;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int measuredHeight = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
        int measuredSize = Math.min(measuredWidth, measuredHeight);
        // Both sides get the same value, so the view is measured square.
        setMeasuredDimension(measuredSize, measuredSize);
    }

    /**
     * 设置进度
     */
    public void setProgress(int p) {
        // Starts from the progress on screen now, so calling again mid-animation continues from
        // the current in-between value.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(progress, p);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> onAnimationUpdate(animation));
        valueAnimator.start();
    }

}
