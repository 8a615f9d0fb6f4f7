package com.zalritix.videoplus.client.core.view.vod.ui;

import android.os.Bundle;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.sjyl.R;

/**
 * The VOD search page, opened from the watch list and from web pages (APP_NATIVE.openPage
 * "search").
 */
public class SearchActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.search_page_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
}
