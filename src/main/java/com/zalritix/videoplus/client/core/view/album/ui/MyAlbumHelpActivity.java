/*
 * Shows the album help page: the activity_my_album_help layout under a toolbar titled with the
 * album_help string, with no behaviour of its own.
 */
package com.zalritix.videoplus.client.core.view.album.ui;

import android.os.Bundle;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.sjyl.R;

public class MyAlbumHelpActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.album_help));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_album_help;
    }
}
