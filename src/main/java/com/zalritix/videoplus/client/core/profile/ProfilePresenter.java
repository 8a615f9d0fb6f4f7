/*
 * Refreshes and saves the user's profile for ProfileView. refresh asks DeviceReporter to update
 * the user info and signals the view only on success. After a profile update succeeds,
 * ProfileUpdateCallback fetches the current user's info again through the public ApiCall loader.
 * ProfileUserInfoCallback then merges the new nickname and face image into the stored UserInfoBean
 * before telling the view it is saved.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.person.LogoutContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.DeviceReporter;

public class ProfilePresenter {
    LogoutContract.ProfileView view;
    public ApiCall loader;
    static final String TAG = ProfilePresenter.class.getSimpleName();

    public ProfilePresenter(LogoutContract.ProfileView profileView) {
        this.view = profileView;
        this.loader = new ApiCall();
    }

    public final void refresh() {
        DeviceReporter.getInstance().updateUserInfo2(new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                view.showRefreshed();
            }
            @Override
            public void onError(String error) {
            }
        });
    }

    public static final class ProfileUpdateCallback implements ResultCallback {
        final ProfilePresenter presenter;

        public ProfileUpdateCallback(ProfilePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            // The stored uid is turned into a string and sent as both ids to fetchUserInfo.
            String uid = "" + UserInfoService.getInstance().getUserInfo().getUid();
            presenter.loader.fetchUserInfo(uid, uid, new ProfileUserInfoCallback(presenter));
        }
        @Override
        public final void onError(String msg) {
        }
    }

    static final class ProfileUserInfoCallback implements ResultCallback {
        final ProfilePresenter presenter;

        ProfileUserInfoCallback(ProfilePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            UserInfoBean newInfo = (UserInfoBean) result;
            UserInfoBean oldInfo = UserInfoService.getInstance().getUserInfo();
            // Only the nickname and face image are copied, and the rest of the stored info stays
            // as it was; the merged object is saved before showSaved is called.
            oldInfo.setNickName(newInfo.getNickName());
            oldInfo.setFaceImg(newInfo.getFaceImg());
            UserInfoService.getInstance().saveUserInfo(oldInfo);
            presenter.view.showSaved();
        }

        @Override
        public final void onError(String msg) {
            // Only a failed fetch, not a failed update, reaches showFailed.
            presenter.view.showFailed();
        }
    }
}
