/*
 * Connects a GameListAdapter.ViewHolder to the icon, name, play-count and start-button views of
 * one game row. The constructor resolves each view by id in source and assigns it to the holder's
 * field. unbind clears those fields and its own target reference. Lookups throw with the field
 * text in the message if a view is absent or of another class.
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

public class GameListAdapter$ViewHolder_ViewBinding<T extends GameListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.gamePlayCount = Utils.findRequiredViewAsType(source, R.id.game_play_count, "field 'gamePlayCount'", TextView.class);
    target.gameStart = Utils.findRequiredViewAsType(source, R.id.game_start, "field 'gameStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call: the first unbind nulled target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameIcon = null;
    target.gameName = null;
    target.gamePlayCount = null;
    target.gameStart = null;

    this.target = null;
  }
}
