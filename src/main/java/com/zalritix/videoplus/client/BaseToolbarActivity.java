package com.zalritix.videoplus.client;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.sjyl.R;

/**
 * Screen with the toolbar of layout toolbar_title_layout: a title and a right-hand menu, an icon
 * or a text, whose clicks go to toolbarClickListener. The subclass's getLayoutId() is set as the
 * content view.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    public interface OnToolbarClickListener {
        void onRightClick(View view);
    }

    public OnToolbarClickListener toolbarClickListener;
    protected TextView toolbarTitleView;
    protected TextView toolbarRightTv;
    protected ImageView toolbarRightIv;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitleView = findViewById(R.id.toolbar_title_layout_title);
        toolbarRightTv = findViewById(R.id.toolbar_title_layout_right_tv);
        toolbarRightIv = findViewById(R.id.toolbar_title_layout_right_iv);
        View.OnClickListener rightClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarClickListener != null) {
                    toolbarClickListener.onRightClick(v);
                }
            }
        };
        toolbarRightTv.setOnClickListener(rightClick);
        toolbarRightIv.setOnClickListener(rightClick);
    }

    public void setToolbarTitle(String title) {
        toolbarTitleView.setText(title);
    }

    /**
     * Shows the right-hand icon and/or text; a false flag hides that view and its resource is not
     * read.
     */
    public void setToolbarOptions(boolean showIcon, int iconRes, boolean showText, int textRes) {
        toolbarRightIv.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        if (showIcon) {
            toolbarRightIv.setImageResource(iconRes);
        }
        toolbarRightTv.setVisibility(showText ? View.VISIBLE : View.GONE);
        if (showText) {
            toolbarRightTv.setText(textRes);
        }
    }

    public String getRightText() {
        return toolbarRightTv.getText().toString();
    }

    public void setRightText(CharSequence text) {
        toolbarRightTv.setText(text);
    }

    /** Hides the right-hand text, keeping its text for showRightView. */
    public void hideRightView() {
        toolbarRightTv.setVisibility(View.GONE);
    }

    public void showRightView() {
        toolbarRightTv.setVisibility(View.VISIBLE);
    }
}
