/*
 * Draws a horizontally scrolling ruler whose value under a fixed centre indicator is chosen by
 * dragging, flinging or setScale, and shows that value with a unit above the ticks. All scroll
 * state is one float, offset: the screen x of the minValue tick, kept between valueToX(maxValue)
 * and width / 2. Dragging moves offset directly. On release, fling carries it further and then
 * sets needSnap, and a later onDraw animates it onto the nearest tick. Each onDraw derives
 * currentScale and the label from offset, so the animation update listeners only write offset and
 * lastOffset and invalidate. Fling, setScale and snapping share the one scrollAnimator, and each
 * starts a new animation only when it is not running.
 */
package tai.mengzhu.circle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import tai.mengzhu.circle.R;

public class RulerView extends View
{
    // styles
    private int scaleFactor = 1; // 倍数变量
    private int rulerHeight = 50;
    /**
     * Computed from the 50 default before any conversion, so it starts at 12 (integer division)
     * and initDimensions then converts it from dp. A padding attribute replaces it.
     */
    private int padding = rulerHeight / 4;
    private int tickSpacing = 12;
    /**
     * One value unit spans tickSpacing * scaleStep pixels: a 12 px spacing and 10 steps give 120
     * px per unit, the figures used in the examples below.
     */
    private int scaleStep = 10; // 每个多少个格子显示一个数字
    private int minValue = 0;
    /**
     * Read on the first draw, which turns it into offset and then sets it to -1 as a done marker.
     * An XML value is stored divided by scaleFactor.
     */
    private float initialScale = 50;
    private int maxValue = 200;
    private int bgColor = 0xFFFAFAFA;
    private int minorTickColor = 0xFFCCCCCC;
    private int majorTickColor = 0xFFAAAAAA;
    private int indicatorColor = 0xFF009466;
    private int scaleTextColor = 0xFF0E0E0E;
    private int valueColor = 0xFF009466;
    private String unit = "kg";
    private int unitColor = 0xFF009466;
    private int minorTickWidth = 2;
    private int majorTickWidth = 3;
    private int indicatorWidth = 3;
    private int valueTextSize = 16;
    private int scaleTextSize = 12;
    private int unitTextSize = 12;
    private boolean showValue = true;
    private boolean roundedCorners = true;

    // properties
    private float targetScale = -1; // the target scale you want to scroll to, -1 represents none
    /**
     * Rewritten from offset on every draw, so an outside assignment lasts only until the next
     * onDraw.
     */
    public float currentScale = initialScale;
    private final VelocityTracker velocityTracker = VelocityTracker.obtain(); // 手指的移动所带的惯性

    // painting props, and other attributes
    /**
     * 矩形
     */
    private RectF backgroundRect;
    /**
     * 文本边框
     */
    private Rect valueBounds, scaleTextBounds, unitBounds;
    private Paint backgroundPaint, minorTickPaint, majorTickPaint, indicatorPaint, scaleTextPaint, valuePaint, unitPaint;
    private int width, height;
    private int minorTickLength, majorTickLength, indicatorHeight;
    private String valueText = String.valueOf(initialScale); // 显示在刻度上的尺子滚动先的当前数值
    /**
     * lastOffset is where the next drag starts from; it is updated on finger up and by every
     * animation frame.
     */
    private float offset = 0, lastOffset = 0;
    private boolean needSnap = false; // 标志是否在手指放开后滚到刻度线
    private float touchDownX; // 初始的按下地点
    private ValueAnimator scrollAnimator;
    private float flingStartOffset; // 惯性滚动开始时的 offset

    public RulerView(Context context)
    {
        super(context);
        initDimensions();
        initPaints();
    }

    public RulerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initDimensions();
        readAttributes(context, attrs);
        initPaints();
    }

    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initDimensions();
        readAttributes(context, attrs);
        initPaints();
    }

    private void fling(int initialVelocity)
    {
        // Velocity is in pixels per 500 ms (see onTouchEvent). A slower release skips the fling
        // and only snaps.
        if (Math.abs(initialVelocity) < 50)
        {
            needSnap = true;
            return;
        }
        // Returning here leaves needSnap false, so this release asks for no snap.
        if (scrollAnimator.isRunning()) return;
        // Flings v / 20 pixels over |v / 10| ms: a release at 2000 moves 100 px in 200 ms,
        // decelerating.
        scrollAnimator = ValueAnimator.ofInt(0, initialVelocity / 20);
        scrollAnimator.setDuration(Math.abs(initialVelocity / 10));
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        flingStartOffset = offset;
        scrollAnimator.addUpdateListener(animation -> onFlingUpdate(animation));
        scrollAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                needSnap = true;
                invalidate();
            }
        });
        scrollAnimator.start();
    }

    private void drawBackground(Canvas canvas)
    {
        backgroundRect.set(0, 0, width, height);
        if (roundedCorners)
        {
            canvas.drawRoundRect(backgroundRect, 10.0f, 10.0f, backgroundPaint);
        } else
        {
            canvas.drawRect(backgroundRect, backgroundPaint);
        }
    }

    private void drawValue(Canvas canvas, String value)
    {
        if (!showValue) return;
        // drawScale has already shifted the canvas down by padding plus the value height and does
        // not undo it. This moves back up, leaving the text row padding / 2 below the top. The
        // height used is the one measured for the previous text.
        canvas.translate(0, -valueBounds.height() - padding / 2f);
        valuePaint.getTextBounds(value, 0, value.length(), valueBounds);
        canvas.drawText(value, width / 2f - valueBounds.width() / 2f, valueBounds.height(), valuePaint);
        // The unit starts 10 px right of the centred value and sits on a baseline taken from
        // unitBounds, which initPaints filled once.
        int unitStart = width / 2 + valueBounds.width() / 2 + 10;
        canvas.drawText(unit, unitStart, unitBounds.height() + 2, unitPaint);
    }

    /**
     * 画ruler
     *
     * @param canvas {@link Canvas}
     */
    private void drawScale(Canvas canvas)
    {
        // Moves below the value row. This shift stays in effect for drawValue, which runs next in
        // onDraw.
        canvas.translate(0, padding + (showValue ? valueBounds.height() : 0));
        // Needs width, so it waits for the first draw after measuring. With width 1000, 120 px per
        // unit and minValue 0, an initial 50 gives offset 500 - 6000 = -5500.
        if (initialScale != -1)
        {
            offset = valueToX(initialScale);
            lastOffset = offset;
            initialScale = -1;
        }
        if (targetScale != -1)
        {
            // Keeps lastOffset in step so that a drag which follows starts from where the ruler
            // is.
            lastOffset = offset;
            if (scrollAnimator != null && !scrollAnimator.isRunning())
            {
                scrollAnimator = ValueAnimator.ofFloat(valueToX(currentScale), valueToX(targetScale));
                scrollAnimator.addUpdateListener(animation -> onTargetUpdate(animation));
                scrollAnimator.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        targetScale = -1;
                    }
                });
                // One millisecond per 100 px: going from 50 to 60 at 120 px per unit covers 1200
                // px, so it takes 12 ms. Equal values give a zero duration.
                scrollAnimator.setDuration(Math.abs((long) ((valueToX(targetScale) - valueToX(currentScale)) / 100)));
                scrollAnimator.start();
            }
        }
        // 在 offset 的位置绘制0刻度线(如果offset在最小范围与最大范围中间且手机屏幕中心是最后一条刻度才会是0)，因为offset可能为负数，所有为-offset
        int tickIndex = -(int) (offset / tickSpacing);
        // The first tick drawn is the one at or just left of x = 0. For offset -5500 and 12 px
        // spacing, tickIndex = 458 and the remainder is -4, because Java keeps the dividend's
        // sign. So tick 458 lands at x = -4, and tick 500 (value 50) lands at the centre, x = 500.
        float startZeroLinePosition = offset % tickSpacing;

        // The per-tick translates below are undone by restore, so the indicator is drawn in
        // unshifted coordinates.
        canvas.save();

        // 手指抬起后对齐到刻度线
        if (needSnap)
        {
            // Precedence makes this (offset - (width / 2 % tickSpacing)) % tickSpacing. Take width
            // 1000 (500 % 12 = 8) and offset -5503: -5511 % 12 = -3, so d = 9, left is 9, right is
            // 3, and the target is -5500, which puts value 50 back under the centre. A d of
            // exactly 0 becomes 12, and the target then equals offset.
            float d = (offset - width / 2f % tickSpacing) % tickSpacing;
            //距离左边界距离
            if (d <= 0) d = tickSpacing - Math.abs(d);
            //左边界偏移量
            int leftDistanceAbs = (int) Math.abs(d);
            //右边界
            int rightDistanceAbs = (int) (tickSpacing - Math.abs(d));
            // 对齐到最近的刻度线
            float targetOffset = d <= tickSpacing / 2f ? offset - leftDistanceAbs : offset + rightDistanceAbs;

            // While another animation runs, needSnap stays true and the check repeats on a later
            // draw.
            if (scrollAnimator != null && !scrollAnimator.isRunning())
            {
                scrollAnimator = ValueAnimator.ofFloat(offset, targetOffset);
                scrollAnimator.addUpdateListener(animation -> onSnapUpdate(animation));
                scrollAnimator.setDuration(300);
                scrollAnimator.start();
                needSnap = false;
            }
            tickIndex = -(int) (offset / tickSpacing);
            startZeroLinePosition = offset % tickSpacing;
        }
        canvas.translate(startZeroLinePosition, 0);
        // This inverts valueToX, multiplies by scaleFactor and rounds half up to one decimal. For
        // example, offset -5502 gives 6002 / 120 = 50.0167, shown as 50.0.
        currentScale = new WeakReference<>(new BigDecimal(((width / 2F - offset) / (tickSpacing * scaleStep) + minValue) * scaleFactor)).get().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        valueText = String.valueOf(currentScale);//刻度上的数值

        for (int position = 0; position < width; position += tickSpacing, tickIndex++)
        {
            //设置只能在 刻度之间滑动
            if (tickIndex % scaleStep == 0)
            {
                // Labelled ticks are hidden left of the minValue tick while offset >= 0, and past
                // the mark given by valueToX(maxValue + 1). Minor ticks below use offset and
                // maxValue directly.
                boolean beforeMin = offset >= 0 && position < offset - tickSpacing;
                boolean pastMax = (width / 2f - position) <= (valueToX(maxValue + 1) - offset);
                if (!beforeMin && !pastMax)
                {
                    canvas.drawLine(0, 0, 0, majorTickLength, majorTickPaint);
                    //这个是刻度上的数值
                    scaleTextPaint.getTextBounds((tickIndex / scaleStep + minValue) * scaleFactor + "", 0, ((tickIndex / scaleStep + minValue) * scaleFactor + "").length(), scaleTextBounds);
                    // The label is tickIndex / scaleStep + minValue, times scaleFactor, so tick
                    // 500 reads 50. It is centred on the tick, with its baseline one text height
                    // below the point midway between the indicator's end and rulerHeight.
                    canvas.drawText((tickIndex / scaleStep + minValue) * scaleFactor + "", -scaleTextBounds.width() / 2f, (rulerHeight - indicatorHeight) / 2f + indicatorHeight + scaleTextBounds.height(), scaleTextPaint);
                } else
                {
                    System.out.println("滑出范围");
                }
            } else
            {
                boolean beforeMin = offset >= 0 && position < offset;
                boolean pastMax = (width / 2f - position) < (valueToX(maxValue) - offset);
                if (!beforeMin && !pastMax)
                {
                    canvas.drawLine(0, 0, 0, minorTickLength, minorTickPaint);
                } else
                {
                    System.out.println("滑出范围");
                }
            }
            canvas.translate(tickSpacing, 0);
        }
        canvas.restore();
        // Drawn last so the centre indicator sits over the ticks.
        canvas.drawLine(width / 2f, 0, width / 2f, indicatorHeight, indicatorPaint);
    }

    private float valueToX(float value)
    {
        // Returns the offset that puts value under the centre. In the running example, value 50
        // gives 500 - 120 * 50 = -5500; minValue gives width / 2, and larger values give smaller
        // offsets.
        return width / 2f - tickSpacing * scaleStep * (value - minValue);
    }

    private void initPaints()
    {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint.setColor(bgColor);
        minorTickPaint.setColor(minorTickColor);
        majorTickPaint.setColor(majorTickColor);
        indicatorPaint.setColor(indicatorColor);
        scaleTextPaint.setColor(scaleTextColor);
        valuePaint.setColor(valueColor);
        unitPaint.setColor(unitColor);

        valuePaint.setStyle(Paint.Style.FILL);
        unitPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStyle(Paint.Style.FILL);
        minorTickPaint.setStyle(Paint.Style.FILL);
        majorTickPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setStyle(Paint.Style.FILL);

        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        majorTickPaint.setStrokeCap(Paint.Cap.ROUND);
        minorTickPaint.setStrokeCap(Paint.Cap.ROUND);

        minorTickPaint.setStrokeWidth(minorTickWidth);
        majorTickPaint.setStrokeWidth(majorTickWidth);
        indicatorPaint.setStrokeWidth(indicatorWidth);
        valuePaint.setTextSize(valueTextSize);
        unitPaint.setTextSize(unitTextSize);
        scaleTextPaint.setTextSize(scaleTextSize);

        backgroundRect = new RectF();
        valueBounds = new Rect();
        scaleTextBounds = new Rect();
        unitBounds = new Rect();

        valuePaint.getTextBounds(valueText, 0, valueText.length(), valueBounds);
        unitPaint.getTextBounds(valueText, 0, 1, unitBounds);

        // Tick and indicator lengths follow rulerHeight in pixels; the indicator is 5 px longer
        // than a major tick.
        minorTickLength = rulerHeight / 4;
        majorTickLength = rulerHeight / 2;
        indicatorHeight = rulerHeight / 2 + 5;
        // An empty, never-started animator, so the isRunning() checks in fling and drawScale work
        // before the first real animation.
        scrollAnimator = new ValueAnimator();
    }

    private void initDimensions()
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Each dp or sp default becomes whole pixels, truncated. readAttributes runs after this
        // and uses these pixel values as its defaults.
        rulerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rulerHeight, metrics);
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, metrics);
        tickSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tickSpacing, metrics);
        minorTickWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minorTickWidth, metrics);
        majorTickWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, majorTickWidth, metrics);
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, metrics);
        valueTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueTextSize, metrics);
        scaleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scaleTextSize, metrics);
        unitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, metrics);
    }

    private void onFlingUpdate(ValueAnimator animation)
    {
        // The animated value is the distance flung so far, counted from where the fling began.
        // Clamped between width / 2 (minValue at the centre) and valueToX(maxValue) (maxValue at
        // the centre).
        offset = flingStartOffset + (int) (animation.getAnimatedValue());
        if (offset >= width / 2f)
        {
            offset = width / 2f;
        } else if (offset <= valueToX(maxValue))
        {
            offset = valueToX(maxValue);
        }
        lastOffset = offset;
        invalidate();
    }

    private void onTargetUpdate(ValueAnimator animation)
    {
        offset = (float) animation.getAnimatedValue();
        lastOffset = offset;
        invalidate();
    }

    private void onSnapUpdate(ValueAnimator animation)
    {
        offset = (float) animation.getAnimatedValue();
        lastOffset = offset;
        invalidate();
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        rulerHeight = a.getDimensionPixelSize(R.styleable.RulerView_rulerHeight, rulerHeight);
        padding = a.getDimensionPixelSize(R.styleable.RulerView_padding, padding);
        scaleFactor = a.getInt(R.styleable.RulerView_scaleFactor, scaleFactor);
        scaleStep = a.getInt(R.styleable.RulerView_scaleStep, scaleStep);
        tickSpacing = a.getDimensionPixelSize(R.styleable.RulerView_tickSpacing, tickSpacing);

        // Stored divided by scaleFactor, with integer division for the int values: maxValue 2000
        // with factor 10 becomes 200. Labels and currentScale multiply back.
        minValue = a.getInt(R.styleable.RulerView_minValue, minValue) / scaleFactor;
        initialScale = a.getFloat(R.styleable.RulerView_initialScale, initialScale) / scaleFactor;
        maxValue = a.getInt(R.styleable.RulerView_maxValue, maxValue) / scaleFactor;

        bgColor = a.getColor(R.styleable.RulerView_bgColor, bgColor);
        minorTickColor = a.getColor(R.styleable.RulerView_minorTickColor, minorTickColor);
        majorTickColor = a.getColor(R.styleable.RulerView_majorTickColor, majorTickColor);
        indicatorColor = a.getColor(R.styleable.RulerView_indicatorColor, indicatorColor);
        scaleTextColor = a.getColor(R.styleable.RulerView_scaleTextColor, scaleTextColor);
        valueColor = a.getColor(R.styleable.RulerView_valueColor, valueColor);
        unitColor = a.getColor(R.styleable.RulerView_unitColor, unitColor);
        String unitTmp = unit;
        // getString returns null when the attribute is absent, and a null or empty result falls
        // back to the default unit.
        unit = a.getString(R.styleable.RulerView_unit);
        if (TextUtils.isEmpty(unit))
        {
            unit = unitTmp;
        }
        minorTickWidth = a.getDimensionPixelSize(R.styleable.RulerView_minorTickWidth, minorTickWidth);
        majorTickWidth = a.getDimensionPixelSize(R.styleable.RulerView_majorTickWidth, majorTickWidth);
        indicatorWidth = a.getDimensionPixelSize(R.styleable.RulerView_indicatorWidth, indicatorWidth);
        valueTextSize = a.getDimensionPixelSize(R.styleable.RulerView_valueTextSize, valueTextSize);
        scaleTextSize = a.getDimensionPixelSize(R.styleable.RulerView_scaleTextSize, scaleTextSize);
        unitTextSize = a.getDimensionPixelSize(R.styleable.RulerView_unitTextSize, unitTextSize);
        showValue = a.getBoolean(R.styleable.RulerView_showValue, showValue);
        roundedCorners = a.getBoolean(R.styleable.RulerView_roundedCorners, roundedCorners);
        a.recycle();
    }

    public void setScale(float newScale)
    {
        // Brought into the same divided units as minValue and maxValue; values outside that range
        // are ignored.
        newScale = newScale / scaleFactor;
        if (newScale < minValue || newScale > maxValue)
            return;
        // 如果要动画滚动到新线
        targetScale = newScale;
        // The redraw is what starts the animation, inside drawScale.
        invalidate();
    }

    public float getCurrentScale()
    {
        return currentScale;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        drawBackground(canvas);
        drawScale(canvas);
        drawValue(canvas, valueText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // A wrap-content or unspecified height fits the ruler, the value text when shown, and
        // padding above and below; an exact height is used as given. Both cases then add the
        // view's own top and bottom padding. Width is the full spec size plus side padding.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)
        {
            heightSize = rulerHeight + (showValue ? valueBounds.height() : 0) + padding * 2;
            height = heightSize + getPaddingTop() + getPaddingBottom();
        } else if (heightMode == MeasureSpec.EXACTLY)
        {
            height = heightSize + getPaddingTop() + getPaddingBottom();
        }
        width = widthSize + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float currentX = event.getX();
        //是否需要回弹
        needSnap = false;
        // Velocity comes out in pixels per 500 ms. It is computed before this event is added, so
        // on ACTION_UP it reflects the moves up to the last ACTION_MOVE.
        velocityTracker.computeCurrentVelocity(500);
        velocityTracker.addMovement(event);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if (scrollAnimator != null && scrollAnimator.isRunning())
                {
                    // cancel() stops where the ruler is, but still runs end listeners: a fling's
                    // listener sets needSnap again, so it is cleared for the drag.
                    scrollAnimator.cancel();
                    needSnap = false;
                }
                // 记录原始状态以进行滚动
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag distance since ACTION_DOWN is added to lastOffset, then clamped to the same
                // range as a fling.
                offset = currentX - touchDownX + lastOffset;
                //滑动范围控制
                if (offset >= width / 2f)
                {
                    offset = width / 2f;
                } else if (offset <= valueToX(maxValue))
                {
                    offset = valueToX(maxValue);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Saving offset first makes it the start of both the fling and the next drag.
                lastOffset = offset;
                fling((int) velocityTracker.getXVelocity());
                velocityTracker.clear();
                break;
        }
        // Every event triggers a redraw and is consumed, including events with other actions.
        invalidate();
        return true;
    }

    public void setMaxScale(int maxScale)
    {
        // Stored as given, without the scaleFactor division that readAttributes applies, and with
        // no redraw.
        this.maxValue = maxScale;
    }

    public void setUnit(String unit)
    {
        // No redraw is requested; the new unit appears on the next draw.
        this.unit = unit;
    }
}
