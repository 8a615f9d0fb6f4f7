/*
 * Loads a page of the current user's video tickets, optionally filtered by state, and shows them
 * in a TicketView. The request parameters are built as a map and sent through the Retrofit order
 * API on an IO thread. The reply is observed on the Android main thread, so the anonymous callback
 * can touch the view directly. The callback, the ActionLoader and the getTicketList key are handed
 * to an ActionLoader$12 subscriber.
 */
package com.zalritix.videoplus.client.core.order2;

import android.text.TextUtils;

import com.zalritix.videoplus.client.core.bean.order.VideoTicketResultBean;
import com.zalritix.videoplus.client.core.contract.order.TicketContract.TicketPresenterContract;
import com.zalritix.videoplus.client.core.contract.order.TicketContract.TicketView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ActionLoader$12;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.retrofit.IOrderApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class VideoTicketPresenter implements TicketPresenterContract {
	private ActionLoader requester;
	
	TicketView view;
	
	public VideoTicketPresenter(TicketView v){
		this.view = v;
		requester = new ActionLoader();
	}

	@Override
	public final void loadVideoTickets(String state, int page) {
		String uid = UserInfoService.getInstance().getUid()+"";
		
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(Object object) {
				VideoTicketResultBean result = (VideoTicketResultBean) object;
				view.showTickets(result);
			}

			@Override
			public void onError(String errMsg) {
				if (NetworkUtils.isNetworkError(errMsg)) {
					view.showLoadFailed();
				}else {
					view.showError(errMsg);
				}
			}
		};
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid);
		map.put("businessType", "VIDEO");
		map.put("source", "ANDROID");
		map.put("token", "");
		// pages start at 1
		map.put("pageNo", String.valueOf(page <= 0 ? 1 : page));
		map.put("pageSize", "10");
		// An empty or null state leaves the key out, so the request carries no state filter.
		if (!TextUtils.isEmpty(state)) {
			map.put("state", state);
		}
		Observable observable = RetrofitClient.getInstance().getOrderApi().getTicketList(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		observable.subscribe(new ActionLoader$12(requester, IOrderApi.ORD.getTicketList, callback));
	}
	
	
}
