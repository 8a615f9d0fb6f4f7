/*
 * Issues a call through ApiCall. On success it deletes every record in FriendService's friend
 * table before telling the view the logout succeeded. On failure the local table is left as it is,
 * and the view is told the logout failed.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.person.AvatarContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.FriendService;

public class ClearHistoryPresenter {

    private static final String TAG = ClearHistoryPresenter.class.getSimpleName();
    private ApiCall loader;
    private AvatarContract.UserDetailView view;

    public ClearHistoryPresenter(AvatarContract.UserDetailView view) {
     this.view=view;
        loader=new ApiCall();
    }

    public final void clearHistory(){
        loader.call(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                FriendService.getInstance().friendBeanDao.deleteAll();
                view.onLogoutSuccess();
            }

            @Override
            public void onError(String response) {
                view.onLogoutFailure();
            }
        });
}
}
