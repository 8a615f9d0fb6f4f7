package com.zalritix.videoplus.client.core.view.vod.ui;

import android.os.Bundle;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.sjyl.R;

/**
 * The VOD filter page, opened from web pages (APP_NATIVE.openPage "filter").
 */
public class FilterSortActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.filter_page_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter_sort;
    }
}
