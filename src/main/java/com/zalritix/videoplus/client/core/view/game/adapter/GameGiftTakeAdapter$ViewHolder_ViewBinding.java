/*
 * Connects a GameGiftTakeAdapter.ViewHolder to the four views of one claimed-gift row. The
 * constructor finds each view by id inside source and stores it on the holder. unbind sets those
 * fields and the stored target back to null. A missing or mistyped view makes the constructor
 * throw an exception that names the field.
 */
package com.zalritix.videoplus.client.core.view.game.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class GameGiftTakeAdapter$ViewHolder_ViewBinding<T extends GameGiftTakeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameGiftTakeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.gameGiftCode = Utils.findRequiredViewAsType(source, R.id.game_gift_code, "field 'gameGiftCode'", TextView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copy_btn, "field 'copyBtn'", Button.class);
    target.gameGiftTakeDate = Utils.findRequiredViewAsType(source, R.id.game_gift_take_date, "field 'gameGiftTakeDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching here with a null target means unbind already ran, so a repeat call fails instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameName = null;
    target.gameGiftCode = null;
    target.copyBtn = null;
    target.gameGiftTakeDate = null;

    this.target = null;
  }
}
