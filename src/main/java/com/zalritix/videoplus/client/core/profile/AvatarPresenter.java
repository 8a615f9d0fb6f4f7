/*
 * Runs an avatar change and reports each outcome to AvatarView through a chain of nested types,
 * each of which reaches the view and the loader through the presenter it holds.
 * AudioUploadOnSubscribe uploads a file and emits the returned path. AvatarSubscriber passes that
 * path to ApiCall.uploadFile tagged "FACEIMG", and AvatarUploadCallback then fetches the current
 * user's info again. AvatarUserInfoCallback merges the new face image and nickname into the stored
 * info and saves it. refresh signals the view only when DeviceReporter's update succeeds, and
 * ignores its failures.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.person.PasswordContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.utils.upload.AudioUploader;

import rx.Subscriber;

public class AvatarPresenter {

    static final String TAG = AvatarPresenter.class.getSimpleName();
    PasswordContract.AvatarView view;
    /**
     * Shared by AvatarSubscriber for the upload and by AvatarUploadCallback for the user info
     * fetch that follows it.
     */
    ApiCall loader;

    public AvatarPresenter(PasswordContract.AvatarView avatarView) {
        view = avatarView;
        loader = new ApiCall();
    }

    public final void refresh() {
        DeviceReporter.getInstance().updateUserInfo2(new ResultCallback(){
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(Object object) {
                view.showRefreshed();
            }
        });
    }

    public static final class AvatarSubscriber extends Subscriber {
        final AvatarPresenter presenter;

        public AvatarSubscriber(AvatarPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onCompleted() {
            /** no-op **/
        }

        @Override
        public final void onError(Throwable e) {
            // Errors from the source are passed to the view.
            presenter.view.showError(e.toString());
        }

        @Override
        public final void onNext(Object result) {
            // The emitted item must be a String path; any other type fails this cast with
            // ClassCastException.
            String path = (String)result;
            presenter.loader.uploadFile(path, "FACEIMG",
                    new AvatarUploadCallback(presenter));
        }

    }

    public static final class AudioUploadOnSubscribe implements rx.Observable.OnSubscribe {
        final AvatarPresenter presenter;
        final String path;

        public AudioUploadOnSubscribe(AvatarPresenter presenter, String path) {
            this.presenter = presenter;
            this.path = path;
        }

        @Override
        public final void call(Object result) {
            Subscriber subscriber = (Subscriber) result;
            // Runs on whatever thread subscribes, and its return value is emitted as the single
            // item that AvatarSubscriber treats as a file path.
            String upload = AudioUploader.upload(path);
            subscriber.onNext(upload);
        }

    }

    static final class AvatarUploadCallback implements ResultCallback {
        final AvatarPresenter presenter;

        AvatarUploadCallback(AvatarPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            // The uid becomes a string by concatenation, and the same value is passed as both ids
            // of fetchUserInfo.
            String uid = "" + UserInfoService.getInstance().getUserInfo().getUid();
            presenter.loader.fetchUserInfo(uid, uid, new AvatarUserInfoCallback(presenter));
        }

        @Override
        public final void onError(String msg) {
            // An upload failure stops the chain here, before any user info fetch.
            presenter.view.showError(msg);
        }
    }

    static final class AvatarUserInfoCallback implements ResultCallback {
        final AvatarPresenter presenter;

        AvatarUserInfoCallback(AvatarPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            UserInfoBean result2 = (UserInfoBean) result;
            UserInfoBean oldInfo = UserInfoService.getInstance().getUserInfo();
            // Only the face image and nickname come from the server; every other field of the
            // stored info is kept when it is saved.
            oldInfo.setFaceImg(result2.getFaceImg());
            oldInfo.setNickName(result2.getNickName());
            UserInfoService.getInstance().saveUserInfo(oldInfo);
            presenter.view.showSaved();
        }

        @Override
        public final void onError(String msg) {
            presenter.view.showError(msg);
        }
    }
}
