/*
 * Draws an animated "Loading..." caption, centered horizontally, that redraws itself every 300 ms.
 * onMeasure sizes the text from the view height. Each onDraw advances a small state machine held
 * in phase and textIndex, then posts the next invalidate, so the animation keeps going for as long
 * as the view is drawn.
 */
package cn.elreza.ko.plugin.sdk.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingTextView extends View {
    private static final String className = LoadingTextView.class.getName();
    private Paint paint;
    private int baseY;
    private float leftWidth;
    private float rightWidth;
    private float fullWidth;
    private float startX;
    private int textSize;

    private String leftText;
    private String rightText;

    private String text;
    private int textIndex;
    private int remainLength;

    private int delayMillis = 300;
    private int offsetStep = 20;

    /**
     * Phases 0 and 1 lower the whole text in two steps; phase 2 raises one more letter each frame.
     */
    private int phase = 2;

    public LoadingTextView(Context context) {
        super(context);
        initView();
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void drawLeftText(Canvas canvas) {
        canvas.drawText(leftText, 0, textIndex, startX, baseY, paint);
    }

    private void initView() {
        initPaint();
    }

    private void drawRightText(Canvas canvas) {
        canvas.drawText(rightText, 0, rightText.length(), startX + leftWidth, baseY, paint);
    }
    private void initPaint(){
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        text = "Loading...";
        textIndex = 0;
    }
    private void updateStartX() {
        startX = (getMeasuredWidth() - fullWidth) / 2;
    }

    public void scheduleRedraw() {
        postDelayed(new Runnable() {
            public void run() {
                invalidate();
            }
        }, delayMillis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Trace with the 10-character text: textIndex climbs from 1 to 10, and the letters before
        // it are drawn on baseY. On the 11th step it wraps to 0 and phase 0 draws the whole text
        // half an offset low. Phase 1 then draws it a full offset low, and the letters start
        // rising again.
        if (phase >= 2) {
            ++textIndex;
        }

        if (textIndex > text.length()) {
            textIndex = 0;
            phase = 0;
        }

        remainLength = text.length() - textIndex;

        leftText = text.substring(0, textIndex);
        rightText = text.substring(leftText.length(), text.length());

        leftWidth = paint.measureText(leftText);
        rightWidth = paint.measureText(rightText);
        fullWidth = paint.measureText(text);
        updateStartX();

        if (phase < 2) {
            canvas.translate(0, phase == 0 ? (float)(offsetStep/2) : offsetStep);
            drawRightText(canvas);
            ++phase;
        } else {
            drawLeftText(canvas);
            canvas.translate(0, offsetStep);
            drawRightText(canvas);
        }

        scheduleRedraw();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        new StringBuilder("onMeasure getMeasuredHeight:").append(getMeasuredHeight());

        // Example: a height of 90 gives baseY 30, text size 30 and offsetStep 10. The lowered text
        // therefore sits 10 px down, and phase 0 shifts it 5 px by integer division.
        textSize = getMeasuredHeight();
        baseY = textSize / 3;

        new StringBuilder("onMeasure mTestSize:").append(baseY);

        offsetStep = baseY / 3;
        paint.setTextSize(baseY);
    }
}
