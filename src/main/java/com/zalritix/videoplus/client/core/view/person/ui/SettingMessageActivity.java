/*
 * Shows four on/off switches for message notifications and keeps each switch's state as an int,
 * where 0 means receive and 1 means do not receive. The states are read from local storage in
 * onCreate and shown with the open or closed toggle image. A tap only flips a field and its image.
 * Nothing is saved or sent until onBackPressed, which stores mipushAuth, registers or unregisters
 * push based on it, and posts the other three states with the user id to the user-center API.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.model.UserCenterModel;
import com.zalritix.videoplus.client.core.profile.SettingPresenter;
import com.zalritix.videoplus.client.core.profile.UpdateAuthAction;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.push.MiPushInitializer;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 新消息提醒
 */
public class SettingMessageActivity extends BaseToolbarActivity {
    /**
     * The bound views are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.setting_toggle_newmessage_fast)
    ImageView ivNewFast;
    @BindView(R.id.setting_toggle_newmessage_remmend)
    ImageView ivNewRemmend;
    @BindView(R.id.setting_toggle_newmessage_news)
    ImageView ivNewNews;
    @BindView(R.id.setting_toggle_newmessage_mipush)
    ImageView ivMipush;
    @BindView(R.id.rl_mipush)
    RelativeLayout rlMipush;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_message;
    }
    /**
     * Created in onCreate. onBackPressed uses its model and wraps it in UpdateAuthAction, so
     * onBackPressed depends on onCreate having run first.
     */
    private SettingPresenter presenter;

    private int newsAuth;//快报推送（1：不接收，0：接收）

    private int notifyAuth;//推荐消息（1：不接收，0：接收）

    private int advAuth;//新闻动态（1：不接收，0：接收）

    private int mipushAuth;//小米推送（1：不接收，0：接收）

    /**
     * The uid as text, built by string concatenation, because the request parameter map holds only
     * strings.
     */
    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SettingPresenter();
        // The bind call must come before any bound field is touched below, or those fields would
        // still be null.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.setting_newmessage));
        //小米推送开关只在 TPJS 渠道显示
        if("TPSJYL".equals("TPJS")) {
            rlMipush.setVisibility(View.VISIBLE);
        }
        userId = "" + UserInfoService.getInstance().getUid();

        // A missing key yields the default 0. So on first launch every switch reads as receive and
        // shows the open image.
        newsAuth = SpUtils.getInstance().getInt2(App.context, "newsAuth", 0);
        if (newsAuth == 0) {
            ivNewFast.setBackgroundResource(R.drawable.img_toggle_open);
        } else {
            ivNewFast.setBackgroundResource(R.drawable.img_toggle_close);
        }

        notifyAuth = SpUtils.getInstance().getInt2(App.context, "notifyAuth", 0);
        if (notifyAuth == 0) {
            ivNewRemmend.setBackgroundResource(R.drawable.img_toggle_open);
        } else {
            ivNewRemmend.setBackgroundResource(R.drawable.img_toggle_close);
        }

        advAuth = SpUtils.getInstance().getInt2(App.context, "advAuth", 0);
        if (advAuth == 0) {
            ivNewNews.setBackgroundResource(R.drawable.img_toggle_open);
        } else {
            ivNewNews.setBackgroundResource(R.drawable.img_toggle_close);
        }

        mipushAuth = SpUtils.getInstance().getInt2(App.context, "mipushAuth", 0);
        if (mipushAuth == 0) {
            ivMipush.setBackgroundResource(R.drawable.img_toggle_open);
        } else {
            ivMipush.setBackgroundResource(R.drawable.img_toggle_close);
        }
    }

    @OnClick({R.id.setting_toggle_newmessage_fast, R.id.setting_toggle_newmessage_remmend, R.id.setting_toggle_newmessage_news, R.id.setting_toggle_newmessage_mipush})
    public void onClick(View view) {
        // One handler serves all four toggles, so the view id selects which state to flip.
        switch (view.getId()) {
            case R.id.setting_toggle_newmessage_fast:
                // The flip treats only 0 as on. A stored value of 0 becomes 1 and shows closed,
                // and any other stored value, for example 2, becomes 0 and shows open.
                if (newsAuth == 0) {
                    ivNewFast.setBackgroundResource(R.drawable.img_toggle_close);
                    newsAuth = 1;
                } else {
                    ivNewFast.setBackgroundResource(R.drawable.img_toggle_open);
                    newsAuth = 0;
                }
                break;
            case R.id.setting_toggle_newmessage_remmend:
                if (notifyAuth == 0) {
                    ivNewRemmend.setBackgroundResource(R.drawable.img_toggle_close);
                    notifyAuth = 1;
                } else {
                    ivNewRemmend.setBackgroundResource(R.drawable.img_toggle_open);
                    notifyAuth = 0;
                }
                break;
            case R.id.setting_toggle_newmessage_news:
                if (advAuth == 0) {
                    ivNewNews.setBackgroundResource(R.drawable.img_toggle_close);
                    advAuth = 1;
                } else {
                    ivNewNews.setBackgroundResource(R.drawable.img_toggle_open);
                    advAuth = 0;
                }
                break;
            case R.id.setting_toggle_newmessage_mipush:
                if (mipushAuth == 0) {
                    ivMipush.setBackgroundResource(R.drawable.img_toggle_close);
                    mipushAuth = 1;
                } else {
                    ivMipush.setBackgroundResource(R.drawable.img_toggle_open);
                    mipushAuth = 0;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The code after the superclass call still runs. The fields hold whatever states onClick
        // left them in.
        super.onBackPressed();
        // Only mipushAuth is written to local storage here. It also decides just below whether
        // push is registered or unregistered.
        SpUtils.getInstance().saveInt(App.context, "mipushAuth", mipushAuth);
        //根据开关启动或停止小米推送
        if (mipushAuth == 0) {
            //启动小米推送
            MiPushInitializer.registerPushIfMainProcess();
        } else {
            //停止小米推送
            com.xiaomi.mipush.sdk.MiPushClient.unregisterPush(App.getInstance());
        }
        //上报各项消息提醒开关
        UserCenterModel model = presenter.model;
        UpdateAuthAction callback = new UpdateAuthAction(presenter);
        // mipushAuth is not sent to the server; it affects only local push registration. The other
        // three states go as decimal strings, for example "1".
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("newsAuth", String.valueOf(newsAuth));
        params.put("notifyAuth", String.valueOf(notifyAuth));
        params.put("advAuth", String.valueOf(advAuth));
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callback can touch UI.
        Observable observable = RetrofitClient.getInstance().getUserCenterApi().updateMineAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Subscribing starts the request. The subscriber gets the model, the API identifier, the
        // callback and the three sent values.
        observable.subscribe(new UserCenterModel.UpdateMineAuthSubscriber(model, IUserCenterApi.UC.updateMineAuth,
                callback, newsAuth, notifyAuth, advAuth));
        // The activity finishes without waiting for the response, so the result arrives after this
        // screen has started closing.
        finish();
    }
}
