/*
 * MVP contract for the plugin detail screen. The activity implements View2 and passes input and
 * lifecycle events to a Presenter, which calls back through View2 to update progress, backgrounds,
 * dialogs and pages.
 */
package cn.elreza.ko.plugin.sdk.mvp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import cn.elreza.ko.plugin.sdk.utils.RepeatingTimer;

import org.json.JSONArray;

public interface DetailContract {

    interface Presenter {
        void attachView(View2 view);

        void handleIntent(Intent intent);

        void loadPluginInfo();

        /**
         * The activity passes its LoopViewFlipper here, so each tick can flip to the next page.
         */
        void bindFlipper(RepeatingTimer.TickListener tickListener);

        void loadBackgrounds();

        boolean onTouchEvent(MotionEvent event);

        void startLocalPlugin();

        void pause();

        void release();
    }

    interface View2 {
        void showToast(int stringId);

        void updateProgress(int progress);

        void CreateBGView(JSONArray bglist);

        void setViewFilpperBGWithPositon(int index, Bitmap bitmap);

        void finish();

        void showPrevious();

        void showNext();

        void showDialog();

        void hideLoadingDialog();

        void setLocalModleUI();
        public void setDefultBG();

    }
}
