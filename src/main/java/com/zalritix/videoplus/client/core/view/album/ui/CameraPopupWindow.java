/*
 * Builds a full-screen popup from the album_camera_pop layout with three buttons. The photo and
 * video buttons both report to the listener passed in, so the caller must tell them apart by view
 * id, while the cancel button only dismisses the popup. The window takes focus, ignores outside
 * touches, resizes for the soft keyboard and slides in with the AnimBottom style over a
 * translucent dark background.
 */
package com.zalritix.videoplus.client.core.view.album.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.zalritix.videoplus.client.sjyl.R;

/**
 * <pre>
 *     desc   :拍照或者录视频窗口
 * </pre>
 */
public final class CameraPopupWindow extends PopupWindow {
    /**
     * Root of the inflated layout; the three button lookups and setContentView all use it.
     */
    private View popupView;

    public CameraPopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.album_camera_pop, null);

        ButterKnife.findById(popupView, R.id.btn_take_photo).setOnClickListener(listener);
        ButterKnife.findById(popupView, R.id.btn_take_video).setOnClickListener(listener);
        ButterKnife.findById(popupView, R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(popupView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0x90000000));
    }
}
