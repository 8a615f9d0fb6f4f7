package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.sjyl.R;

/**
 * The player's popups: the "more" menu (share, cast, settings) that MediaControl builds and keeps
 * in popupWindow, the episode list and the settings (scale and brightness) that this helper
 * builds.
 */
public final class PlayPopupHelper {
    final MediaFragment fragment;
    /** The popup on show from the "more" button, or null. */
    public PopupWindow popupWindow;

    PlayPopupHelper(MediaFragment fragment) {
        this.fragment = fragment;
    }

    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds a popup at the right of the player over the media: "relationView" lists its episodes
     * (a pick plays it), any other type shows the settings.
     */
    public final PopupWindow createPopupWindow(Context context, MediaData data, String type) {
        View view;
        if ("relationView".equals(type)) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_series_view, null);
            GridView grid = (GridView) view.findViewById(R.id.gv_series);
            grid.setNumColumns(data.isHorShow() ? 1 : 4);
            grid.setAdapter(fragment.relationAdapter);
            grid.setOnItemClickListener(new SourceItemClickListener(fragment));
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_setting_view, null);
            ((RadioGroup) view.findViewById(R.id.rg_scale)).setOnCheckedChangeListener(new ScaleTypeCheckListener(fragment));
            SeekBar brightness = (SeekBar) view.findViewById(R.id.seekbar_brightness);
            float current = fragment.activity.getWindow().getAttributes().screenBrightness;
            brightness.setProgress((int) ((current <= 0 ? 0.5f : current) * 100));
            brightness.setOnSeekBarChangeListener(new BrightnessSeekBarListener(fragment));
        }
        PopupWindow popup = new PopupWindow(view, fragment.rlMediaView.getWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }

    /** A row of the "more" menu: 0 share, 1 cast, 2 the settings, shown at the anchor's right. */
    static final class MoreItemClickListener implements AdapterView.OnItemClickListener {
        final PlayPopupHelper helper;
        final View anchor;

        MoreItemClickListener(PlayPopupHelper helper, View anchor) {
            this.helper = helper;
            this.anchor = anchor;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            helper.dismissPopup();
            MediaFragment fragment = helper.fragment;
            switch (position) {
                case 0:
                    fragment.share();
                    break;
                case 1:
                    fragment.showCastDialog();
                    break;
                case 2:
                    helper.popupWindow = helper.createPopupWindow(fragment.context, fragment.mediaData, "settingView");
                    helper.popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /** The "more" menu closed: it is no longer the helper's popup. */
    static final class MoreDismissListener implements PopupWindow.OnDismissListener {
        final PlayPopupHelper helper;
        final Context context;

        MoreDismissListener(PlayPopupHelper helper, Context context) {
            this.helper = helper;
            this.context = context;
        }

        @Override
        public void onDismiss() {
            if (helper.popupWindow != null && !helper.popupWindow.isShowing()) {
                helper.popupWindow = null;
            }
        }
    }
}
