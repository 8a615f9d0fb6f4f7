/*
 * Connects a GameGiftAdapter.ViewHolder to the views of one gift row. The constructor finds the
 * row's five views by id inside the inflated item and writes them into the holder's fields. unbind
 * nulls those fields and drops its holder reference, so the row's views are no longer reachable
 * through the holder. A missing id or a view of the wrong class makes the constructor throw an
 * exception that names the field.
 */
package com.zalritix.videoplus.client.core.view.game.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class GameGiftAdapter$ViewHolder_ViewBinding<T extends GameGiftAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameGiftAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.gamePlayCount = Utils.findRequiredViewAsType(source, R.id.game_play_count, "field 'gamePlayCount'", TextView.class);
    target.gameGiftCount = Utils.findRequiredViewAsType(source, R.id.game_gift_count, "field 'gameGiftCount'", TextView.class);
    target.gameStart = Utils.findRequiredViewAsType(source, R.id.game_start, "field 'gameStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameIcon = null;
    target.gameName = null;
    target.gamePlayCount = null;
    target.gameGiftCount = null;
    target.gameStart = null;

    this.target = null;
  }
}
