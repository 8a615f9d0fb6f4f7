/*
 * Assigns the invite tip and chat list views from the fragment's inflated layout to
 * ChatPrivateFragment, throwing if either id is missing or has the wrong type. unbind clears both
 * fields and the stored target, and a second unbind call throws IllegalStateException.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class ChatPrivateFragment_ViewBinding<T extends ChatPrivateFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChatPrivateFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvInvite = null;
        target.rvChat = null;

        this.target = null;
    }
}
