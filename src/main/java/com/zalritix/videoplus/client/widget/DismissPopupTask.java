/*
 * Runnable wrapper that dismisses one TipPopupWindow when it runs, so the dismissal can be handed
 * to anything that takes a Runnable.
 */
package com.zalritix.videoplus.client.widget;

/**
 * Dismisses the given {@link TipPopupWindow}.
 */
public final class DismissPopupTask implements Runnable {

  final TipPopupWindow popupWindow;

  public DismissPopupTask(TipPopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  @Override
  public final void run() {
    popupWindow.dismiss();
  }

}
