/*
 * Handles a cast result delivered to an RxJava Observer. If the loading dialog is still showing,
 * it closes the dialog, cancels the cast timeout and resets the cast state. It then posts a toast
 * to the UI thread, chosen by the loading text that was shown. Completion and error events are
 * ignored.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.text.TextUtils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.TipPopupWindow;

import rx.Observer;

final class CastScreenResultObserver implements Observer {
  final MediaFragment fragment;

  CastScreenResultObserver(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onNext(Object object) {
    // If the dialog is already gone, the result is dropped and no message appears.
    if (fragment.loadingDialog != null && fragment.loadingDialog.dialog.isShowing()) {
        fragment.loadingDialog.dismiss();
        MediaFragment.cancelCastTimeout(fragment);
        MediaFragment.resetCastState();
        // An empty loading text shows nothing. The castscreen_loading text leads to
        // castscreen_err, and any other text leads to castscreen_exit_err.
        if (!TextUtils.isEmpty(fragment.loadingText)) {
          if (fragment.loadingText.equals(fragment.getString(R.string.castscreen_loading))) {
            // UI work is posted with runOnUiThread, so it runs on the main thread whatever thread
            // delivers onNext.
            fragment.getActivity().runOnUiThread(new Runnable() {
              public final void run() {
                if ("TPSJYL".equals("TPBJ")) {
                  TipPopupWindow tipPopupWindow = new TipPopupWindow();
                  tipPopupWindow.showTip(3,fragment.context);
                  tipPopupWindow.showCentered(fragment.getActivity().getWindow().getDecorView());
                  tipPopupWindow.getContentView().postDelayed(new com.zalritix.videoplus.client.widget.DismissPopupTask(tipPopupWindow), 3000L);
                } else {
                  MediaFragment.showToast(R.string.castscreen_err);
                }
              }
            });
          } else {
            fragment.getActivity().runOnUiThread(new Runnable() {
              public final void run() {
                MediaFragment.showToast(R.string.castscreen_exit_err);
              }
            });
          }
        }
      }
  }

  public final void onCompleted() {
  }

  public final void onError(Throwable e) {
  }
}
