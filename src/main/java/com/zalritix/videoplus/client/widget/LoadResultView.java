package com.zalritix.videoplus.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalritix.videoplus.client.sjyl.R;

/**
 * Shown in place of a screen's content while it loads or when there is nothing to show. States:
 * 0 loading, 2 empty, 3 failed (the screen retries on a tap), 4 content (the view hides). Each
 * state sets its own text and hides the image; a screen sets its own image and text after
 * setState.
 */
public class LoadResultView extends LinearLayout {
    public int state;
    private final ProgressBar progressBar;
    private final ImageView ivResult;
    private final TextView tvLoadResult;

    public LoadResultView(Context context) {
        this(context, null);
    }

    public LoadResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.white);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ivResult = new ImageView(context);
        addView(ivResult, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvLoadResult = new TextView(context);
        tvLoadResult.setGravity(Gravity.CENTER);
        addView(tvLoadResult, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ivResult.setVisibility(View.GONE);
        tvLoadResult.setText(R.string.load_result_loading);
    }

    public void setState(int state) {
        this.state = state;
        setVisibility(state == 4 ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        ivResult.setVisibility(View.GONE);
        switch (state) {
            case 0:
                tvLoadResult.setText(R.string.load_result_loading);
                break;
            case 2:
                tvLoadResult.setText(R.string.load_result_empty);
                break;
            case 3:
                tvLoadResult.setText(R.string.load_result_failed);
                break;
            default:
                break;
        }
    }

    public void setIvResult(int resId) {
        ivResult.setImageResource(resId);
        ivResult.setVisibility(View.VISIBLE);
    }

    public void setTvLoadResult(int resId) {
        tvLoadResult.setText(resId);
    }

    public void setTvLoadResult(CharSequence text) {
        tvLoadResult.setText(text);
    }
}
