/*
 * Turns the results of personal-info requests into calls on PersonView. The presenter creates
 * three public loaders, a FriendManager, an ActionLoader and an ApiCall, and starts no request
 * itself. Each nested callback holds the presenter and reacts to one kind of result: a count, a
 * BaseBean update, a Boolean toggle, a face URL, or a fresh UserInfoBean to save. The face URL and
 * save callbacks ignore errors, so the view hears nothing when those requests fail.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.person.RegisterContract;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;

public final class UserInfoPresenter {

    public FriendManager dataLoader;
    public ActionLoader actionLoader;
    RegisterContract.PersonView view;
    public ApiCall detailLoader;
    private final String tag = RegisterContract.class.getSimpleName();


    public UserInfoPresenter(RegisterContract.PersonView personView) {
        this.view = personView;
        this.detailLoader = new ApiCall();
        this.dataLoader = new FriendManager();
        this.actionLoader = new ActionLoader();
    }

    public static final class CountCallback implements ResultCallback {
        final UserInfoPresenter presenter;

        public CountCallback(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            Integer num = (Integer)result;
            // Only positive counts are shown, as text; for example 3 shows "3", while 0 or a
            // negative count shows the empty state.
            if (num.intValue() > 0) {
                presenter.view.showCount(String.valueOf(num));
            } else {
                presenter.view.showEmpty();
            }
        }

        @Override
        public final void onError(String msg) {
            // A failed count request looks the same to the view as a zero count.
            presenter.view.showEmpty();
        }
    }

    public static final class UpdateCallback implements ResultCallback {
        final UserInfoPresenter presenter;

        public UpdateCallback(UserInfoPresenter presenter) { this.presenter = presenter;}

        @Override
        public final void onSuccess(Object result) {
            BaseBean bean = (BaseBean)result;
            // Code 0 means updated; both branches pass the bean's message, so the view gets the
            // server text either way.
            if (bean.getCode() == 0) {
                presenter.view.showUpdated(bean.getMessage());
            } else {
                presenter.view.showUpdateError(bean.getMessage());
            }
        }

        @Override
        public final void onError(String msg) {
            presenter.view.showUpdateError(msg);
        }
    }

    public static final class ToggleCallback implements ResultCallback {
        final UserInfoPresenter presenter;

        public ToggleCallback(UserInfoPresenter presenter) { this.presenter = presenter; }

        @Override
        public final void onSuccess(Object result) {
            // The Boolean is unboxed in the if, so a null result throws NullPointerException;
            // false and request errors both end in showFailure.
            Boolean succ = (Boolean) result;
            if (succ) {
                presenter.view.showSuccess();
            } else {
                presenter.view.showFailure();
            }
        }

        @Override
        public final void onError(String msg) {
            presenter.view.showFailure();
        }
    }

    public static final class FaceUrlCallback implements ResultCallback {
        final UserInfoPresenter presenter;

        public FaceUrlCallback(UserInfoPresenter presenter) { this.presenter = presenter;}

        @Override
        public final void onSuccess(Object result) {
            // The URL is passed on unchecked, whether it is empty or null.
            String url = (String)result;
            presenter.view.showFaceUrl(url);
        }

        @Override
        public final void onError(String msg) { /** no-op **/ }
    }

    public static final class SaveInfoCallback implements ResultCallback {
        final UserInfoPresenter presenter;

        public SaveInfoCallback(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            UserInfoBean result2 = (UserInfoBean) result;
            UserInfoBean oldInfo = UserInfoService.getInstance().getUserInfo();
            // As in AvatarUserInfoCallback, only the face image and nickname are copied into the
            // stored info before it is saved and showSaved is called.
            oldInfo.setFaceImg(result2.getFaceImg());
            oldInfo.setNickName(result2.getNickName());
            UserInfoService.getInstance().saveUserInfo(oldInfo);
            presenter.view.showSaved();
        }

        @Override
        public final void onError(String msg) {
            /** no-op **/
        }
    }
}
