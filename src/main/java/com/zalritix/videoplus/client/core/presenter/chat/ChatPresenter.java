package com.zalritix.videoplus.client.core.presenter.chat;

import com.zalritix.videoplus.client.core.bean.chat.RoomIdBean;
import com.zalritix.videoplus.client.core.contract.chat.ChatRoomEvents;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.RoomIdSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.DeviceReporter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the square chat of a live channel: finds the channel's chat room; its listeners
 * hand the online count and uploaded voices to the same view.
 */
public final class ChatPresenter {
    final ChatRoomEvents.ChatRoomListener view;

    public ChatPresenter(ChatRoomEvents.ChatRoomListener view) {
        this.view = view;
    }

    /**
     * Asks the server for the chat room of a channel (its uuid or live id). Code 0 gives the view
     * the room id; anything else, or a failed request, its error.
     */
    public final void fetchRoomId(String channelId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Long.toString(UserInfoService.getInstance().getUid()));
        params.put("channelId", channelId);
        ResultCallback callback = new ResultCallback() {
            @Override
            public final void onSuccess(Object data) {
                RoomIdBean bean = (RoomIdBean) data;
                if (bean.getCode() == 0) {
                    view.onRoomIdSet(bean.getRoomId());
                } else {
                    view.onError(bean.getMessage());
                }
            }

            @Override
            public final void onError(String error) {
                view.onError(error);
            }
        };
        Observable<RoomIdBean> observable = RetrofitClient.getInstance().getMcApi().getRoomId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new RoomIdSubscriber(DeviceReporter.getInstance().client, IMCApi.MC.getRoomId, callback));
    }
}
