package com.zalritix.videoplus.client.core.view.album.ui;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.utils.LoadingDialog;

/**
 * Toolbar screen that can show a loading dialog with a text over itself while an action runs.
 */
public abstract class AlbumBaseActivity extends BaseToolbarActivity {
    private LoadingDialog loadingDialog;

    public void showLoadingDialog(int resId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(resId);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
